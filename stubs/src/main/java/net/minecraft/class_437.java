package net.minecraft;

/** Minecraft stand-in: a screen. */
public class class_437 {
}
