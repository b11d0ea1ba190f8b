package io.quarkus.runner;

import io.quarkus.runtime.StartupContext;
import io.quarkus.test.oidc.server.OidcWiremockTestResource;

/**
 * Starts the program once for the whole test run, as its main class does, with the default OIDC
 * tenant pointed at the OIDC stand-in and the HTTP server on a free port.
 */
public class StartedApplication {

    private static ApplicationImpl application;

    public static synchronized StartupContext context() {
        if (application == null) {
            String keycloakUrl = new OidcWiremockTestResource().start().get("keycloak.url");
            System.setProperty("quarkus.oidc.auth-server-url", keycloakUrl + "/realms/quarkus");
            System.setProperty("quarkus.oidc.token-cache.max-size", "1");
            System.setProperty("quarkus.oidc.credentials.secret", "secret");
            System.setProperty("quarkus.oidc.tenant-a.client-id", "a");
            System.setProperty("quarkus.oidc.tenant-a.tenant-enabled", "false");
            System.setProperty("quarkus.http.port", "0");
            application = new ApplicationImpl();
            application.start(new String[0]);
        }
        return application.startupContext;
    }

    public static int port() {
        context();
        return application.httpServer.actualPort();
    }
}
