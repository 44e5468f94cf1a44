package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of preferences keyed by their key. It is filled with the default set the first time
 * getAll finds it empty.
 */
public class ServiceRegistry {

    public Map<String, Preference<?>> registry = new HashMap<>();

    /**
     * The map is keyed by getKey(), so a later preference with the same key replaces an earlier
     * one.
     */
    public final void register(Preference<?>... preferenceArr) {
        for (Preference<?> preference : preferenceArr) {
            registry.put(preference.getKey(), preference);
        }
    }

    /**
     * Returns the live map itself, not a copy, so changes made by callers change the registry.
     */
    public Map<String, Preference<?>> getAll() {
        if (registry.isEmpty()) {
            registerDefaults();
        }
        return registry;
    }

    /**
     * Does nothing once anything is registered, so an earlier manual register call keeps the whole
     * default set out.
     */
    public final void registerDefaults() {
        if (!registry.isEmpty()) {
            return;
        }
        // List order matters only for duplicate keys, where the last one listed wins.
        register(AntivirusSettings2.f1, AntivirusSettings2.x1, AntivirusSettings2.w1, AntivirusSettings2.o1, AppSettings2.j0, AntivirusSettings2.q1, AntivirusSettings2.k1, AppSettings2.Y, AppSettings2.X, AntivirusSettings2.s1, AntivirusSettings2.r1, AntivirusSettings2.p1, AntivirusSettings2.h1, AntivirusSettings2.g1, AntivirusSettings2.l1, AntivirusSettings2.y1, AntispamSettings.f1, AntispamSettings.g1, AntiTheftKeys.ACTIVE, UpgradeSettings.B, UpgradeSettings.A, UpgradeSettings.z, UpgradeSettings.C, AntiTheftKeys.ACTIVE_SIM_MATCHING, AntiTheftKeys.TRUSTED_SIM_LIST, UpgradeSettings.p, UpgradeSettings.n, UpgradeSettings.D, UpgradeSettings.y, UpgradeSettings.K, UpgradeSettings.H, UpgradeSettings.G, UpgradeSettings.J, UpgradeSettings.I, UpgradeSettings.L, UpgradeSettings.M, UpgradeSettings.r, UpgradeSettings.q, UpgradeSettings.N, PrefKeys.f1, AppSettings2.f, AppLockSettings.f1, AppLockSettings.k1, AppLockSettings.l1, AppLockSettings.h1, AppLockSettings.i1, AppLockSettings.g1, AppLockSettings.j1, BankingProtectionSettings.f1, BankingProtectionSettings.g1, BankingProtectionSettings.h1, BankingProtectionSettings.k1, BankingProtectionSettings.j1, BankingProtectionSettings.i1, BankingProtectionSettings.l1, BankingProtectionSettings.m1, AppSettings2.m, AppSettings2.z, AppSettings2.Z, AppSettings2.s, AppSettings2.g, AppSettings2.o0, AppSettings2.n, AppSettings2.D0, AppSettings2.h, AppSettings2.P0, AppSettings2.c1, DeviceAuditSettings.j1, DeviceAuditSettings.f1, DeviceAuditSettings.n1, DeviceAuditSettings.k1, DeviceAuditSettings.g1, DeviceAuditSettings.i1, DeviceAuditSettings.l1, DeviceAuditSettings.p1, DeviceAuditSettings.m1, DeviceAuditSettings.r1, DeviceAuditSettings.h1, DeviceAuditSettings.q1, FeatureSettings.f1, SecurityAuditSettings.f1, AppSettings.f1, FeatureSettings.i1, FeatureSettings.j1, FeatureSettings.k1, FeatureSettings.h1, FeatureSettings.l1, FeatureSettings.m1, FeatureSettings.n1, FeatureSettings.s1, AppSettings2.b0, ConnectedHomeSettings.h1);
    }
}
