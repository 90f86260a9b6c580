package net.fabricmc.api;

/** Fabric Loader stand-in: the "client" entrypoint of a mod. */
public interface ClientModInitializer {
    void onInitializeClient();
}
