/*
 * Sets up OIDC at startup by passing the OIDC and TLS configuration, plus the Supplier stored
 * under "proxykey43", to OidcRecorder.setup and saving the result as "proxykey55". It reads the
 * same "proxykey43" entry as the token-cache task, so that entry must be stored before either of
 * them runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$setup635434700 implements StartupTask {

    public OidcBuildStep$setup635434700() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.setup");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] __args) {
        // OidcBuildStep.setup()
        Object val_proxykey55 = new OidcRecorder().setup(Config.OidcConfig, (Supplier)context.getValue("proxykey43"), Config.TlsConfig);
        context.putValue("proxykey55", val_proxykey55);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
