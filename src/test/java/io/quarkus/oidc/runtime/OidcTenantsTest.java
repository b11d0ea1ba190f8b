/*
 * Tests the OIDC setup task in two ways: through the shared started application, and by running
 * the task again on fresh contexts. setupWith swaps Config.OidcConfig for a minimal root that has
 * only a default tenant. It reuses the started application's Vert.x supplier and restores the root
 * in finally, so the other tests still see the configuration read at start.
 */
package io.quarkus.oidc.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.deployment.steps.OidcBuildStep$setup635434700;
import io.quarkus.oidc.OidcTenantConfig;
import io.quarkus.runner.StartedApplication;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.generated.Config;
import io.quarkus.test.oidc.server.OidcWiremockTestResource;

import java.net.ServerSocket;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

class OidcTenantsTest {

    @Test
    void defaultTenantHasProviderFromTheServersDiscoveryAndKeys() throws Exception {
        // The context holds a supplier of the tenant bean under this key, and get returns the bean
        // built at startup.
        TenantConfigBean tenants = ((Supplier<TenantConfigBean>) StartedApplication.context().getValue("proxykey55")).get();
        TenantConfigContext tenant = tenants.getDefaultTenant();
        assertTrue(tenant.ready);
        String token = OidcWiremockTestResource.getAccessToken("alice", Set.of("user"));
        // The token comes from the WireMock OIDC server. It verifies only if the provider fetched
        // that server's discovery document and keys during startup.
        assertEquals("alice", tenant.provider.verifyJwtToken(token).localVerificationResult.getString("preferred_username"));
        // StartedApplication sets tenant-enabled to false for tenant-a.
        assertFalse(tenants.getStaticTenantsConfig().get("tenant-a").oidcConfig.tenantEnabled);
    }

    @Test
    void noAuthServerUrlFailsTheTask() {
        RuntimeException failure = assertThrows(RuntimeException.class, () -> setupWith(Optional.empty()));
        assertTrue(failure.getMessage().contains("'quarkus.oidc.auth-server-url' property must be configured"));
    }

    @Test
    void serverThatDoesNotAnswerLeavesTheTenantNotReady() throws Exception {
        int closedPort;
        // The socket binds a free port and is then closed, which leaves a port with nothing
        // listening, so the discovery request cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        TenantConfigContext tenant = setupWith(Optional.of("http://localhost:" + closedPort + "/auth")).getDefaultTenant();
        // An unreachable server leaves the tenant not ready with no provider, instead of making
        // the task throw.
        assertFalse(tenant.ready);
        assertNull(tenant.provider);
    }

    // Runs the OIDC setup task on its own context, with a default tenant at the given server and no named tenants.
    private static TenantConfigBean setupWith(Optional<String> authServerUrl) {
        // The roots are static and shared across tests. The finally block restores the root even
        // when deploy throws, as it does in noAuthServerUrlFailsTheTask.
        OidcConfig started = Config.OidcConfig;
        Config.OidcConfig = new OidcConfig();
        Config.OidcConfig.defaultTenant = new OidcTenantConfig();
        Config.OidcConfig.defaultTenant.authServerUrl = authServerUrl;
        Config.OidcConfig.namedTenants = Map.of();
        StartupContext context = new StartupContext();
        // The task needs the Vert.x supplier under this key, and calling
        // StartedApplication.context() starts the application first if it is not running.
        context.putValue("proxykey43", StartedApplication.context().getValue("proxykey43"));
        try {
            new OidcBuildStep$setup635434700().deploy(context);
        } finally {
            Config.OidcConfig = started;
        }
        // The bean is read from this context, not from the started application's context.
        return ((Supplier<TenantConfigBean>) context.getValue("proxykey55")).get();
    }
}
