/*
 * Starts the program and stops it again. doStart reads the configuration into Config's static
 * roots and fills a StartupContext with the values the startup tasks look up by key. It then runs
 * seven tasks in a fixed order, mounts the route handler they leave in the context on a Vert.x
 * router, and listens for HTTP. The startupContext and vertx fields link doStart to doStop, so
 * doStop must only follow a completed doStart.
 */
package io.quarkus.runner;

import io.quarkus.deployment.steps.OidcBuildStep$addDefaultCacheBean1770137752;
import io.quarkus.deployment.steps.OidcBuildStep$setup635434700;
import io.quarkus.deployment.steps.QuteProcessor$initialize583145651;
import io.quarkus.deployment.steps.ResteasyCommonProcessor$setupResteasyInjection131820800;
import io.quarkus.deployment.steps.SecurityProcessor$gatherSecurityChecks364299317;
import io.quarkus.deployment.steps.SmallRyeContextPropagationProcessor$build1300494616;
import io.quarkus.deployment.steps.StaticResourcesProcessor$runtimeInit1493424519;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LoggingSetupRecorder;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.vertx.core.Vertx;
import io.vertx.core.http.HttpServer;
import io.vertx.ext.web.Route;
import io.vertx.ext.web.Router;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.context.spi.ContextManagerExtension;
import org.eclipse.microprofile.context.spi.ThreadContextProvider;
import org.jboss.logging.Logger;

/**
 * The application class, which a Quarkus build generates; here it is written by hand. Its start reads
 * the configuration, puts in the StartupContext the values the startup tasks read, runs each task
 * once and serves the static resources over HTTP; its stop undoes that.
 */
public class ApplicationImpl extends Application {

    private static final Logger LOG = Logger.getLogger(ApplicationImpl.class);

    /**
     * All three fields are null until doStart sets them. Code in the same package reads
     * startupContext and httpServer directly.
     */
    StartupContext startupContext;
    Vertx vertx;
    HttpServer httpServer;

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        // This must come first, because the recorders below take their settings from Config's
        // static roots, and those stay null until readConfig runs.
        Config.readConfig();
        // Quarkus's console logging, set up from the quarkus.log settings.
        LoggingSetupRecorder.handleFailedStart();
        startupContext = new StartupContext();
        // No shutdown listeners: the stop runs straight to the startup context's shutdown tasks.
        new ShutdownRecorder(Config.ShutdownConfig).setListeners(List.of());
        // The ShutdownContext is taken from the new startup context, so any hook registered
        // through it belongs to the context that doStop closes.
        ShutdownContext shutdownContext = (ShutdownContext) startupContext.getValue(ShutdownContext.class.getName());
        // The static-init part of context propagation, which its startup task finishes.
        new SmallRyeContextPropagationRecorder().configureStaticInit(load(ThreadContextProvider.class),
                load(ContextManagerExtension.class));
        // The executor is stored before any task runs, because a task reads it from the context
        // under this key.
        startupContext.putValue("proxykey39",
                new ExecutorRecorder(Config.ThreadPoolConfig).setupRunTime(shutdownContext, LaunchMode.NORMAL, null, null));
        vertx = Vertx.vertx();
        // The supplier is stored instead of the instance, and it reads the field each time it is
        // called.
        startupContext.putValue("proxykey43", (Supplier<Vertx>) () -> vertx);
        // Each task reads values that the code above or an earlier task has put in the context, so
        // the tasks run in exactly this order.
        List<StartupTask> tasks = List.of(new SmallRyeContextPropagationProcessor$build1300494616(),
                new SecurityProcessor$gatherSecurityChecks364299317(),
                new ResteasyCommonProcessor$setupResteasyInjection131820800(),
                new QuteProcessor$initialize583145651(),
                new StaticResourcesProcessor$runtimeInit1493424519(),
                new OidcBuildStep$setup635434700(),
                new OidcBuildStep$addDefaultCacheBean1770137752());
        for (StartupTask task : tasks) {
            try {
                // A failure is logged and rethrown, so the start stops at the first failing task
                // and the later tasks never run.
                task.deploy(startupContext);
            } catch (RuntimeException e) {
                LOG.errorf("Startup task %s failed", startupContext.getCurrentBuildStepName());
                throw e;
            }
            LOG.infof("Startup task %s done", startupContext.getCurrentBuildStepName());
        }
        // The tasks must have stored a Consumer<Route> under this key, or the cast fails.
        // router.route() matches every path, so all requests reach that handler.
        Router router = Router.router(vertx);
        ((Consumer<Route>) startupContext.getValue("proxykey95")).accept(router.route());
        // When quarkus.http.port is unset, the port is 8080. A value of 0 lets the system pick a
        // free port, which is why actualPort is logged below.
        int port = ConfigProvider.getConfig().getOptionalValue("quarkus.http.port", Integer.class).orElse(8080);
        // join blocks until the server is bound. A bind failure is rethrown as a
        // CompletionException and ends the start.
        httpServer = vertx.createHttpServer().requestHandler(router).listen(port)
                .toCompletionStage().toCompletableFuture().join();
        LOG.infof("Listening on http://localhost:%d", httpServer.actualPort());
    }

    @Override
    protected void doStop() {
        // Closing the context runs the shutdown tasks registered on it, and this happens before
        // Vert.x closes. join then waits until Vert.x, along with its HTTP server, has finished
        // closing.
        startupContext.close();
        vertx.close().toCompletionStage().toCompletableFuture().join();
    }

    @Override
    public String getName() {
        return "startup-tasks";
    }

    /**
     * ServiceLoader.load uses the thread's context class loader. The list holds every registered
     * provider in discovery order, and it is empty when there are none.
     */
    private static <T> List<T> load(Class<T> type) {
        List<T> found = new ArrayList<>();
        ServiceLoader.load(type).forEach(found::add);
        return found;
    }
}
