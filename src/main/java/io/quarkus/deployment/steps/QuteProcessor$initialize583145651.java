/*
 * Builds the Qute template context at startup. deploy_0 fills five collections (value-resolver
 * class names, template paths, tags, a variant map and providers), passes them in that order to
 * QuteRecorder.createContext, and stores the returned object in the startup context as
 * "proxykey78" for later tasks. Nothing is read from the context, so this task needs no earlier
 * entry to be present.
 */
package io.quarkus.deployment.steps;

import io.quarkus.qute.runtime.QuteRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.HashMap;

public class QuteProcessor$initialize583145651 implements StartupTask {

    public QuteProcessor$initialize583145651() {
    }

    /**
     * Sets the current step name before deploy_0 so the context marks this step as the one running
     * during createContext.
     */
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("QuteProcessor.initialize");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] __args) {
        // QuteProcessor.initialize()
        QuteRecorder recorder = new QuteRecorder();
        // Holds fully qualified resolver class names as plain strings; the capacity of 21 matches
        // the 21 add calls below, so the list never grows. Because they are strings, a misspelled
        // or removed class is not caught when this class compiles.
        ArrayList resolverCollection = new ArrayList(21);
        resolverCollection.add("io.quarkus.qute.runtime.extensions.CollectionTemplateExtensions_Extension_ValueResolver_takeLast_61a55da54cd4263e9dff1c28f2ed031026e30ccf");
        resolverCollection.add("io.quarkus.qute.runtime.extensions.NumberTemplateExtensions_Extension_ValueResolver_mod_bd066910099671b808afec3771a44518fddd2bc9");
        resolverCollection.add("io.quarkus.qute.runtime.extensions.CollectionTemplateExtensions_Extension_ValueResolver_getByIndex_657afe9a25009c92a9bdafe71a002284cc5c15d2");
        resolverCollection.add("io.quarkus.qute.runtime.extensions.TimeTemplateExtensions_Namespace_Extension_ValueResolver_714eea0f4c980736bde0065fe73f573487f08e3a_5");
        resolverCollection.add("io.quarkus.qute.runtime.extensions.CollectionTemplateExtensions_Extension_ValueResolver_get_61a55da54cd4263e9dff1c28f2ed031026e30ccf");
        resolverCollection.add("io.quarkus.qute.runtime.extensions.MapTemplateExtensions_Extension_ValueResolver_containsKey_c312eb3fc6948f9b67e43528a7682ca853ccafa2");
        // Unlike the other entries, this name sits directly in the io.quarkus.qute package rather
        // than in the runtime.extensions package.
        resolverCollection.add("io.quarkus.qute.Object_ValueResolver");
        resolverCollection.add("io.quarkus.qute.runtime.extensions.CollectionTemplateExtensions_Extension_ValueResolver_take_61a55da54cd4263e9dff1c28f2ed031026e30ccf");
        resolverCollection.add("io.quarkus.qute.runtime.extensions.ConfigTemplateExtensions_Namespace_Extension_ValueResolver_dfba7aade0868074c2861c98e2a9a92f3178a51b_6");
        resolverCollection.add("io.quarkus.qute.runtime.extensions.ConfigTemplateExtensions_Namespace_Extension_ValueResolver_dfba7aade0868074c2861c98e2a9a92f3178a51b_7");
        resolverCollection.add("io.quarkus.qute.runtime.extensions.StringTemplateExtensions_Namespace_Extension_ValueResolver_3442496b96dd01591a8cd44b1eec1368ab728aba_2");
        resolverCollection.add("io.quarkus.qute.runtime.extensions.MapTemplateExtensions_Extension_ValueResolver_map_2916869ff3e33525b6b33460e43bcf5d56e2e69c");
        resolverCollection.add("io.quarkus.qute.runtime.extensions.TimeTemplateExtensions_Extension_ValueResolver_format_20fff29d757fefef0946b2d3432680c31e8cb1e1");
        resolverCollection.add("io.quarkus.qute.runtime.extensions.CollectionTemplateExtensions_Extension_ValueResolver_reversed_c79dcd7e0c0c2e87acbcdb6425088ca1593854ca");
        resolverCollection.add("io.quarkus.qute.runtime.extensions.ConfigTemplateExtensions_Namespace_Extension_ValueResolver_dfba7aade0868074c2861c98e2a9a92f3178a51b_5");
        resolverCollection.add("io.quarkus.qute.runtime.extensions.StringTemplateExtensions_Extension_ValueResolver_fmtInstance_0e0c8527d491c736ae8021d28078331a20315a36");
        resolverCollection.add("io.quarkus.qute.runtime.extensions.StringTemplateExtensions_Extension_ValueResolver_fmtInstance_6f657fb2a556a9885d398f282d9ed1dab1b37921");
        resolverCollection.add("io.quarkus.qute.runtime.extensions.TimeTemplateExtensions_Extension_ValueResolver_format_751439945e2ab1b1668ce644124b107cc3b9867b");
        resolverCollection.add("io.quarkus.qute.runtime.extensions.TimeTemplateExtensions_Extension_ValueResolver_format_9d2fa65ff1dc33288b60815fc775a809a8f911d2");
        resolverCollection.add("io.quarkus.qute.runtime.extensions.StringTemplateExtensions_Namespace_Extension_ValueResolver_3442496b96dd01591a8cd44b1eec1368ab728aba_3");
        resolverCollection.add("io.quarkus.qute.runtime.extensions.MapTemplateExtensions_Extension_ValueResolver_get_bc0571c57a00283edd7750dce31b35b7894dab35");
        // Exactly one template path, "index.html", is passed; the variant map below lists the same
        // file under the key "index".
        ArrayList templatePaths = new ArrayList(1);
        templatePaths.add("index.html");
        // The tag list and, further down, the provider list stay empty but are still passed as
        // non-null lists.
        ArrayList tagList = new ArrayList();
        // Maps the key "index" to a one-item list holding "index.html", so the variant map and the
        // path list above name the same single file.
        HashMap variantMap = new HashMap();
        ArrayList indexVariants = new ArrayList();
        indexVariants.add("index.html");
        variantMap.put("index", indexVariants);
        ArrayList providerList = new ArrayList();
        Object val_proxykey78 = recorder.createContext(resolverCollection, templatePaths, tagList, variantMap, providerList);
        context.putValue("proxykey78", val_proxykey78);
    }

    /**
     * Returns an empty array on each call; deploy_0 receives it as __args but never reads it.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
