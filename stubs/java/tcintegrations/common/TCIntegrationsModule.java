// Stand-in for TCIntegrations' TCIntegrationsModule: the mod's modifier register.
package tcintegrations.common;

import slimeknights.tconstruct.library.modifiers.util.ModifierDeferredRegister;

public class TCIntegrationsModule {
    protected static final ModifierDeferredRegister MODIFIERS_REGISTRY = ModifierDeferredRegister.create("tcintegrations");
}
