package unnamed;

import java.util.Arrays;
import java.util.List;

public class ComponentModule extends ModuleBase {
  public ComponentModule(UpdateConfigBase context) {
    super(context);
  }

  @Override
  public List<ModuleEntry> getSecondaryItems() {
    // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
    return Arrays.asList(new ModuleEntryA(), new ModuleEntryB());
  }

  @Override
  public Class<DeviceEventHandler> getScannerClass() {
    return DeviceEventHandler.class;
  }

  @Override
  public boolean isReady() {
    // The base registration runs first, so everything added below comes after it.
    super.isReady();

    ModuleRegistry2 builder = getDefaultComponent();
    builder.addUnloadHandlers(
        ModuleKindA.class,
        ModuleKindB.class,
        ModuleKindC.class,
        ModuleKindD.class,
        ModuleKindE.class,
        ModuleKindF.class
    );

    builder.addListenerClasses(
        ModuleKindG.class,
        ModuleKindH.class,
        ModuleKindI.class,
        ModuleKindJ.class,
        ModuleKindK.class
    );

    builder.addPlugins(ModuleKindL.class);
    builder.addInterceptors(ModuleKindM.class);

    bindFeature(ModuleKindN.class, ModuleKindN.class);

    // This always reports success; no step in this method returns false.
    return true;
  }
}
