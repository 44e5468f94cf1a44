package unnamed;

/**
 * Anti-theft setup step before the trusted SIM: anti-theft has to run in the background, so on a
 * Huawei device whose system manager stops apps that are not protected it shows the page that
 * opens that setting (ID_EMUI_ROM_HUAWEI_PROTECTED), as the startup wizard's step does; on any
 * other device it is passed over. The work is that of ProductCheckStep.
 */
public class BackgroundRestrictionsStep extends ProductCheckStep {
}
