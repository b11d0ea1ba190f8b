/*
 * Configures SmallRye context propagation at startup. deploy_0 reads the ExecutorService stored as
 * "proxykey39" and the ShutdownContext stored under its class name, passes both to
 * configureRuntime, then passes the same executor to initializeManagedExecutor and stores the
 * result as "proxykey41". Both inputs must already be in the context when this task runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {

    public SmallRyeContextPropagationProcessor$build1300494616() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] __args) {
        // SmallRyeContextPropagationProcessor.build()
        SmallRyeContextPropagationRecorder recorder = new SmallRyeContextPropagationRecorder();
        Object executor = context.getValue("proxykey39");
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        recorder.configureRuntime((ExecutorService)executor, (ShutdownContext)shutdownContext);
        // The executor is fetched again by key rather than reusing the local variable; both reads
        // use "proxykey39", so both recorder calls receive the same stored value.
        Object val_proxykey41 = recorder.initializeManagedExecutor((ExecutorService)context.getValue("proxykey39"));
        context.putValue("proxykey41", val_proxykey41);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
