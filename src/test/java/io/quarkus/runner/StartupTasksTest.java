/*
 * Checks, through the started application, what each startup task leaves behind. It covers the
 * config roots read under Quarkus property names, the token cache, the Qute context, the RESTEasy
 * injector factory, the security checks, the context-propagation executor and the static resources
 * served over HTTP. Values are fetched from the shared StartupContext by the keys the tasks store
 * them under. A test that changes Config.OidcConfig restores it in finally, because the roots are
 * static and every test in the run reads them.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.oidc.OidcTenantConfig;
import io.quarkus.oidc.TokenIntrospection;
import io.quarkus.oidc.runtime.DefaultTokenIntrospectionUserInfoCache;
import io.quarkus.qute.runtime.QuteRecorder.QuteContext;
import io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.generated.Config;
import io.quarkus.security.ForbiddenException;
import io.quarkus.security.UnauthorizedException;
import io.quarkus.security.identity.SecurityIdentity;
import io.quarkus.security.runtime.QuarkusPrincipal;
import io.quarkus.security.runtime.QuarkusSecurityIdentity;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.MethodDescription;
import io.quarkus.security.spi.runtime.SecurityCheck;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.eclipse.microprofile.context.ManagedExecutor;
import org.eclipse.microprofile.context.spi.ContextManagerProvider;
import org.junit.jupiter.api.Test;

class StartupTasksTest {

    /**
     * Every test instance calls context(), but only the first call starts the application, and the
     * rest reuse it.
     */
    private final StartupContext context = StartedApplication.context();

    @Test
    void configIsReadUnderQuarkusNames() {
        // tenant-a is the only named tenant: the default tenant's groups and token-cache are not tenants.
        assertEquals(Set.of("tenant-a"), Config.OidcConfig.namedTenants.keySet());
        OidcTenantConfig tenantA = Config.OidcConfig.namedTenants.get("tenant-a");
        assertEquals(Optional.of("a"), tenantA.clientId);
        assertEquals(false, tenantA.tenantEnabled);
        assertEquals(Optional.of("secret"), Config.OidcConfig.defaultTenant.credentials.secret);
        assertEquals(OidcTenantConfig.TokenStateManager.Strategy.KEEP_ALL_TOKENS,
                Config.OidcConfig.defaultTenant.tokenStateManager.strategy);
        // The tests set no thread-pool or TLS properties, so these values come from defaults or
        // stay empty.
        assertEquals(Duration.ofSeconds(10), Config.ThreadPoolConfig.shutdownInterrupt);
        assertEquals(OptionalInt.empty(), Config.ThreadPoolConfig.maxThreads);
        assertEquals(false, Config.TlsConfig.trustAll);
    }

    @Test
    void tokenCacheKeepsUpToItsMaxSize() {
        Supplier<DefaultTokenIntrospectionUserInfoCache> caches = (Supplier) context.getValue("proxykey53");
        DefaultTokenIntrospectionUserInfoCache cache = caches.get();
        // max-size is 1 at start, so the second entry does not fit and only "first" can be read
        // back.
        cache.addIntrospection("first", new TokenIntrospection("{\"active\":true}"), null, null);
        cache.addIntrospection("second", new TokenIntrospection("{\"active\":true}"), null, null);
        assertNotNull(cache.getIntrospection("first", null, null).await().indefinitely());
        assertNull(cache.getIntrospection("second", null, null).await().indefinitely());

        // Each get builds a cache from the current root, so setting max-size to 0 yields a cache
        // that keeps nothing. The started value of 1 is restored in finally.
        Config.OidcConfig.tokenCache.maxSize = 0;
        try {
            DefaultTokenIntrospectionUserInfoCache disabled = caches.get();
            disabled.addIntrospection("first", new TokenIntrospection("{\"active\":true}"), null, null);
            assertEquals(0, disabled.getCacheSize());
        } finally {
            Config.OidcConfig.tokenCache.maxSize = 1;
        }
    }

    @Test
    void quteContextListsTheTemplatesAndResolvers() {
        QuteContext qute = ((Supplier<QuteContext>) context.getValue("proxykey78")).get();
        assertEquals(List.of("index.html"), qute.getTemplatePaths());
        assertEquals(Map.of("index", List.of("index.html")), qute.getVariants());
        // The HashSet drops duplicate class names, so this counts distinct resolver classes.
        assertEquals(21, new HashSet<>(qute.getResolverClasses()).size());
        assertTrue(qute.getTags().isEmpty());
    }

    @Test
    void resteasyGetsQuarkusInjectorFactory() {
        // The key holds a RuntimeValue, and the check looks at the value it wraps.
        assertInstanceOf(QuarkusInjectorFactory.class, ((RuntimeValue<?>) context.getValue("proxykey91")).getValue());
    }

    @Test
    void eachSecurityInterceptorGetsTheCheckItsNameSays() {
        SecurityIdentity anonymous = QuarkusSecurityIdentity.builder().setAnonymous(true).build();
        // There are three identities: anonymous, authenticated without roles, and authenticated
        // with the role "".
        SecurityIdentity user = QuarkusSecurityIdentity.builder().setPrincipal(new QuarkusPrincipal("alice")).build();
        // The roles-allowed interceptor is bound with the role "".
        SecurityIdentity withRole = QuarkusSecurityIdentity.builder().setPrincipal(new QuarkusPrincipal("bob")).addRole("")
                .build();
        // Each string lists the outcomes for anonymous, user and withRole in that order. For
        // RolesAllowedInterceptor, anonymous is unauthorized, alice lacks the role and is
        // forbidden, and bob passes.
        Map<String, String> expected = Map.of(
                "RolesAllowedInterceptor", "UnauthorizedException ForbiddenException ok",
                "DenyAllInterceptor", "UnauthorizedException ForbiddenException ForbiddenException",
                "AuthenticatedInterceptor", "UnauthorizedException ok ok",
                "PermitAllInterceptor", "ok ok ok");
        expected.forEach((interceptor, decisions) -> {
            // The constructor and the intercept method of each interceptor are both looked up, and
            // both must carry the same check.
            for (String method : List.of("<init>", "intercept")) {
                String[] parameters = method.equals("<init>") ? new String[0]
                        : new String[] { "javax.interceptor.InvocationContext" };
                SecurityCheck check = SecurityCheckRecorder.getStorage().getSecurityCheck(new MethodDescription(
                        "io.quarkus.security.runtime.interceptor." + interceptor, method, parameters));
                // The interceptor.method message names the failing case.
                assertEquals(decisions, decide(check, anonymous) + " " + decide(check, user) + " " + decide(check, withRole),
                        interceptor + "." + method);
            }
        });
    }

    /**
     * Returns "ok" or the simple name of the refusal. Any other exception propagates and fails the
     * test.
     */
    private static String decide(SecurityCheck check, SecurityIdentity identity) {
        try {
            check.apply(identity, (MethodDescription) null, new Object[0]);
            return "ok";
        } catch (UnauthorizedException | ForbiddenException e) {
            return e.getClass().getSimpleName();
        }
    }

    @Test
    void contextManagerRunsManagedTasksOnTheWorkerPool() throws Exception {
        // The thread-name prefix shows that managed tasks run on the worker pool set up at start.
        ManagedExecutor executor = ContextManagerProvider.instance().getContextManager().newManagedExecutorBuilder().build();
        String thread = executor.supplyAsync(() -> Thread.currentThread().getName()).get(10, TimeUnit.SECONDS);
        assertTrue(thread.startsWith("executor-thread-"), thread);
        assertInstanceOf(Supplier.class, context.getValue("proxykey41"));
    }

    @Test
    void servesExactlyTheListedStaticResources() throws Exception {
        assertTrue(get("/health-ui/index.html").body().contains("<html"));
        // The directory path is also expected to return the HTML page.
        assertTrue(get("/health-ui/").body().contains("<html"));
        assertEquals(200, get("/app.bundle.js").statusCode());
        // On the class path under META-INF/resources, but not listed.
        assertEquals(404, get("/unlisted.txt").statusCode());
    }

    private static HttpResponse<String> get(String path) throws Exception {
        // The port is the one actually bound, because StartedApplication sets quarkus.http.port to
        // 0.
        return HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create("http://localhost:" + StartedApplication.port() + path)).build(),
                HttpResponse.BodyHandlers.ofString());
    }
}
