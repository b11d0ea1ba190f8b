/*
 * Builds the OIDC token cache at startup: deploy names the step, then deploy_0 passes the OIDC
 * configuration and the Supplier stored under "proxykey43" to OidcRecorder.setupTokenCache and
 * saves the result as "proxykey53". An earlier task must have stored "proxykey43" before this
 * runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$addDefaultCacheBean1770137752 implements StartupTask {

    public OidcBuildStep$addDefaultCacheBean1770137752() {
    }

    /**
     * The step name is set before deploy_0 so the context marks this step as current while the
     * recorder call runs.
     */
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.addDefaultCacheBean");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] __args) {
        // OidcBuildStep.addDefaultCacheBean()
        Object val_proxykey53 = new OidcRecorder().setupTokenCache(Config.OidcConfig, (Supplier)context.getValue("proxykey43"));
        context.putValue("proxykey53", val_proxykey53);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
