/*
 * Registers security checks for four interceptor classes at startup. deploy_0 first creates eight
 * checks in pairs (two each from rolesAllowed, permitAll, authenticated and denyAll) and one
 * builder, storing each in the context. It then reads them back by key and adds eight entries to
 * the builder, one for each interceptor's constructor and one for its intercept method, each with
 * its own check. Finally create is called on the builder, so every addMethod call must come before
 * it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.SecurityCheck;

public class SecurityProcessor$gatherSecurityChecks364299317 implements StartupTask {

    public SecurityProcessor$gatherSecurityChecks364299317() {
    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] __args) {
        // SecurityProcessor.gatherSecurityChecks()
        SecurityCheckRecorder recorder = new SecurityCheckRecorder();
        // Both rolesAllowed calls pass the same string, yet each result is stored under its own
        // key: "proxykey60" is later tied to the RolesAllowedInterceptor constructor and
        // "proxykey61" to its intercept method.
        Object val_proxykey60 = recorder.rolesAllowed("");
        context.putValue("proxykey60", val_proxykey60);
        Object val_proxykey61 = recorder.rolesAllowed("");
        context.putValue("proxykey61", val_proxykey61);
        // The same pairing holds for the next three kinds: the first of each pair goes with a
        // constructor entry and the second with an intercept entry, e.g. "proxykey62" with
        // PermitAllInterceptor "<init>" and "proxykey63" with its intercept.
        Object val_proxykey62 = recorder.permitAll();
        context.putValue("proxykey62", val_proxykey62);
        Object val_proxykey63 = recorder.permitAll();
        context.putValue("proxykey63", val_proxykey63);
        Object val_proxykey64 = recorder.authenticated();
        context.putValue("proxykey64", val_proxykey64);
        Object val_proxykey65 = recorder.authenticated();
        context.putValue("proxykey65", val_proxykey65);
        Object val_proxykey66 = recorder.denyAll();
        context.putValue("proxykey66", val_proxykey66);
        Object val_proxykey67 = recorder.denyAll();
        context.putValue("proxykey67", val_proxykey67);
        // One builder, stored as "proxykey69", collects all eight entries; every addMethod reads
        // it back by that same key, so all of them extend that one builder.
        Object val_proxykey69 = recorder.newBuilder();
        context.putValue("proxykey69", val_proxykey69);
        // The constructor entry is named "<init>" with a zero-length parameter array, which
        // identifies a constructor taking no arguments.
        String[] rolesAllowedInitParams = new String[0];
        Object rolesAllowedInitBuilder = context.getValue("proxykey69");
        Object rolesAllowedInitCheck = context.getValue("proxykey60");
        recorder.addMethod((RuntimeValue)rolesAllowedInitBuilder, "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", rolesAllowedInitParams, (SecurityCheck)rolesAllowedInitCheck);
        // Intercept entries carry a one-element parameter array holding
        // javax.interceptor.InvocationContext as a type name string, where the constructor entries
        // carry none.
        String[] rolesAllowedInterceptParams = new String[1];
        rolesAllowedInterceptParams[0] = "javax.interceptor.InvocationContext";
        Object rolesAllowedInterceptBuilder = context.getValue("proxykey69");
        Object rolesAllowedInterceptCheck = context.getValue("proxykey61");
        recorder.addMethod((RuntimeValue)rolesAllowedInterceptBuilder, "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept", rolesAllowedInterceptParams, (SecurityCheck)rolesAllowedInterceptCheck);
        // The DenyAllInterceptor entries take "proxykey66" and "proxykey67", which both came from
        // denyAll, so the constructor and the intercept method each get a separate check of the
        // same kind.
        String[] denyAllInitParams = new String[0];
        Object denyAllInitBuilder = context.getValue("proxykey69");
        Object denyAllInitCheck = context.getValue("proxykey66");
        recorder.addMethod((RuntimeValue)denyAllInitBuilder, "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", denyAllInitParams, (SecurityCheck)denyAllInitCheck);
        String[] denyAllInterceptParams = new String[1];
        denyAllInterceptParams[0] = "javax.interceptor.InvocationContext";
        Object denyAllInterceptBuilder = context.getValue("proxykey69");
        Object denyAllInterceptCheck = context.getValue("proxykey67");
        recorder.addMethod((RuntimeValue)denyAllInterceptBuilder, "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", denyAllInterceptParams, (SecurityCheck)denyAllInterceptCheck);
        String[] authenticatedInitParams = new String[0];
        Object authenticatedInitBuilder = context.getValue("proxykey69");
        Object authenticatedInitCheck = context.getValue("proxykey64");
        recorder.addMethod((RuntimeValue)authenticatedInitBuilder, "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", authenticatedInitParams, (SecurityCheck)authenticatedInitCheck);
        String[] authenticatedInterceptParams = new String[1];
        authenticatedInterceptParams[0] = "javax.interceptor.InvocationContext";
        Object authenticatedInterceptBuilder = context.getValue("proxykey69");
        Object authenticatedInterceptCheck = context.getValue("proxykey65");
        recorder.addMethod((RuntimeValue)authenticatedInterceptBuilder, "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept", authenticatedInterceptParams, (SecurityCheck)authenticatedInterceptCheck);
        String[] permitAllInitParams = new String[0];
        Object permitAllInitBuilder = context.getValue("proxykey69");
        Object permitAllInitCheck = context.getValue("proxykey62");
        recorder.addMethod((RuntimeValue)permitAllInitBuilder, "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", permitAllInitParams, (SecurityCheck)permitAllInitCheck);
        String[] permitAllInterceptParams = new String[1];
        permitAllInterceptParams[0] = "javax.interceptor.InvocationContext";
        Object permitAllInterceptBuilder = context.getValue("proxykey69");
        Object permitAllInterceptCheck = context.getValue("proxykey63");
        recorder.addMethod((RuntimeValue)permitAllInterceptBuilder, "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept", permitAllInterceptParams, (SecurityCheck)permitAllInterceptCheck);
        // create is called only after all eight addMethod calls, and its return value is not kept
        // in the context.
        recorder.create((RuntimeValue)context.getValue("proxykey69"));
    }

    /**
     * Returns an empty array; deploy_0 never reads __args.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
