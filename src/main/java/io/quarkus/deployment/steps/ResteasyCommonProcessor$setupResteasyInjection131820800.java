/*
 * Runs the RESTEasy injection setup at startup: deploy names the step, then deploy_0 calls
 * ResteasyInjectorFactoryRecorder.setup with no arguments and stores the result as "proxykey91".
 * It reads nothing from the context, so it depends on no value from an earlier task.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyCommonProcessor$setupResteasyInjection131820800 implements StartupTask {

    public ResteasyCommonProcessor$setupResteasyInjection131820800() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyCommonProcessor.setupResteasyInjection");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] __args) {
        // ResteasyCommonProcessor.setupResteasyInjection()
        Object val_proxykey91 = new ResteasyInjectorFactoryRecorder().setup();
        context.putValue("proxykey91", val_proxykey91);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
