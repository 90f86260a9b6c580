package com.gardatix.lumilib.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** LumiLib stand-in, written from its callers: the registered mods and the server's rules. */
public final class LumiLibApi {
    private static final Map<String, LumiMod> MODS = new LinkedHashMap<>();
    private static final List<Runnable> SERVER_RULE_LISTENERS = new ArrayList<>();
    private static volatile Set<String> disabledByServer = Set.of();

    private LumiLibApi() {
    }

    public static void register(LumiMod mod) {
        MODS.put(mod.id(), mod);
    }

    public static Collection<LumiMod> mods() {
        return MODS.values();
    }

    public static void onServerRulesChanged(Runnable listener) {
        SERVER_RULE_LISTENERS.add(listener);
    }

    public static boolean isDisabledByServer(String modId) {
        return disabledByServer.contains(modId);
    }

    /** How a server's rules arrive: the ids of the mods it disables. */
    public static void applyServerRules(Set<String> disabledModIds) {
        disabledByServer = Set.copyOf(disabledModIds);
        SERVER_RULE_LISTENERS.forEach(Runnable::run);
    }
}
