/*
 * Starts static resource serving at startup. deploy_0 adds a fixed list of URL paths (fonts,
 * images, files under /health-ui/, and a script bundle with its source map) to a HashSet, passes
 * it to StaticResourcesRecorder.start, and stores the result as "proxykey95". No value is read
 * from the context, so this task depends on no earlier entry.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.HashSet;

public class StaticResourcesProcessor$runtimeInit1493424519 implements StartupTask {

    public StaticResourcesProcessor$runtimeInit1493424519() {
    }

    /**
     * Sets the current step name before deploy_0 so the context marks this step as running while
     * the set is built and start is called.
     */
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] __args) {
        // StaticResourcesProcessor.runtimeInit()
        StaticResourcesRecorder recorder = new StaticResourcesRecorder();
        // A HashSet keeps each path once and does not keep the order of the add calls below, so
        // that order carries no meaning; 88 paths are added, and repeating one would not change
        // the set.
        HashSet resourceCollection = new HashSet();
        // Every entry is a path beginning with "/"; entries are compared as whole strings, so the
        // .woff and .woff2 forms of one font count as two entries.
        resourceCollection.add("/fonts/overpass-mono-semibold.woff2");
        resourceCollection.add("/fonts/overpass-bold-italic.woff");
        // Nested font paths keep their full folder prefix, so a top-level file and a nested file
        // with the same name stay distinct entries.
        resourceCollection.add("/fonts/RedHatMono/RedHatMono-Medium.woff2");
        resourceCollection.add("/fonts/RedHatDisplay-Regular.woff2");
        resourceCollection.add("/fonts/overpass-bold-italic.woff2");
        resourceCollection.add("/fonts/overpass-light-italic.woff");
        resourceCollection.add("/fonts/overpass-extralight-italic.woff");
        resourceCollection.add("/images/pfbg_768.jpg");
        resourceCollection.add("/fonts/RedHatMono/RedHatMono-Regular.woff2");
        resourceCollection.add("/images/kogitoLogo.svg");
        resourceCollection.add("/fonts/RedHatDisplay-Bold.woff2");
        resourceCollection.add("/fonts/overpass-light.woff2");
        resourceCollection.add("/fonts/overpass-extralight-italic.woff2");
        resourceCollection.add("/fonts/overpass-semibold.woff2");
        resourceCollection.add("/fonts/overpass-semibold.woff");
        resourceCollection.add("/fonts/overpass-italic.woff2");
        resourceCollection.add("/health-ui/favicon.ico");
        resourceCollection.add("/fonts/overpass-bold.woff");
        resourceCollection.add("/fonts/overpass-semibold-italic.woff2");
        resourceCollection.add("/fonts/overpass-thin-italic.woff2");
        resourceCollection.add("/fonts/overpass-heavy.woff2");
        // "/health-ui/" ends with a slash and is kept as its own entry next to
        // "/health-ui/index.html"; the two strings are not equal, so removing either one leaves
        // the other in the set.
        resourceCollection.add("/health-ui/");
        resourceCollection.add("/fonts/RedHatMonoVF.woff2");
        resourceCollection.add("/fonts/RedHatDisplay-Medium.woff");
        resourceCollection.add("/fonts/overpass-italic.woff");
        resourceCollection.add("/health-ui/settings.png");
        resourceCollection.add("/health-ui/logo.png");
        resourceCollection.add("/fonts/overpass-extrabold.woff2");
        resourceCollection.add("/health-ui/healthui.js");
        resourceCollection.add("/fonts/RedHatDisplay-Bold.woff");
        resourceCollection.add("/fonts/overpass-extrabold-italic.woff");
        resourceCollection.add("/fonts/overpass-mono-regular.woff");
        resourceCollection.add("/images/pfbg_576@2x.jpg");
        resourceCollection.add("/health-ui/jquery.min.js");
        resourceCollection.add("/fonts/RedHatText-Medium.woff2");
        resourceCollection.add("/fonts/overpass-light-italic.woff2");
        resourceCollection.add("/fonts/overpass-mono-light.woff");
        resourceCollection.add("/fonts/RedHatMono/RedHatMono-Italic.woff2");
        resourceCollection.add("/fonts/overpass-extralight.woff");
        resourceCollection.add("/fonts/overpass-extrabold-italic.woff2");
        resourceCollection.add("/fonts/RedHatMono/RedHatMono-Light.woff2");
        resourceCollection.add("/health-ui/style.css");
        // The source map "/app.bundle.js.map" is listed separately from "/app.bundle.js"; each
        // path that should be included needs its own add call.
        resourceCollection.add("/app.bundle.js.map");
        resourceCollection.add("/health-ui/refresh.png");
        resourceCollection.add("/fonts/overpass-mono-bold.woff");
        resourceCollection.add("/health-ui/bootstrap.min.js");
        resourceCollection.add("/images/pfbg_768@2x.jpg");
        resourceCollection.add("/fonts/overpass-mono-semibold.woff");
        resourceCollection.add("/images/user.svg");
        resourceCollection.add("/images/rightArrow.svg");
        resourceCollection.add("/fonts/overpass-mono-bold.woff2");
        resourceCollection.add("/fonts/RedHatMono/RedHatMono-Bold.woff2");
        resourceCollection.add("/fonts/RedHatMono/RedHatMonoVF-Italic.woff2");
        resourceCollection.add("/fonts/overpass-extralight.woff2");
        resourceCollection.add("/fonts/overpass-heavy.woff");
        resourceCollection.add("/images/pfbg_576.jpg");
        resourceCollection.add("/fonts/RedHatMono/RedHatMono-LightItalic.woff2");
        resourceCollection.add("/fonts/overpass-thin.woff2");
        resourceCollection.add("/fonts/RedHatDisplay-Medium.woff2");
        resourceCollection.add("/fonts/overpass-thin-italic.woff");
        resourceCollection.add("/images/pfbg_2000.jpg");
        resourceCollection.add("/fonts/RedHatMono/RedHatMonoVF.woff2");
        resourceCollection.add("/fonts/overpass-semibold-italic.woff");
        resourceCollection.add("/fonts/RedHatMono/RedHatMono-MediumItalic.woff2");
        resourceCollection.add("/images/pfbg_992@2x.jpg");
        resourceCollection.add("/fonts/RedHatText-Medium.woff");
        resourceCollection.add("/fonts/overpass-regular.woff2");
        resourceCollection.add("/fonts/overpass-heavy-italic.woff2");
        resourceCollection.add("/health-ui/index.html");
        resourceCollection.add("/fonts/pficon.woff2");
        resourceCollection.add("/images/leftArrow.svg");
        resourceCollection.add("/fonts/overpass-bold.woff2");
        resourceCollection.add("/fonts/overpass-mono-light.woff2");
        resourceCollection.add("/fonts/RedHatText-Regular.woff");
        resourceCollection.add("/fonts/pficon.woff");
        resourceCollection.add("/fonts/RedHatMono/RedHatMono-BoldItalic.woff2");
        resourceCollection.add("/health-ui/bootstrap.min.css");
        resourceCollection.add("/fonts/overpass-extrabold.woff");
        resourceCollection.add("/fonts/overpass-thin.woff");
        resourceCollection.add("/fonts/overpass-heavy-italic.woff");
        resourceCollection.add("/fonts/overpass-regular.woff");
        // A logo file appears under both /images and /svgs; they are different paths, and both
        // stay in the set.
        resourceCollection.add("/svgs/kogitoLogo.svg");
        resourceCollection.add("/fonts/RedHatDisplay-Regular.woff");
        resourceCollection.add("/fonts/overpass-mono-regular.woff2");
        resourceCollection.add("/fonts/RedHatText-Regular.woff2");
        resourceCollection.add("/fonts/overpass-light.woff");
        resourceCollection.add("/app.bundle.js");
        // The last entry is a stylesheet in a font subfolder; a .css file is added like any other
        // path, with no special handling in this method.
        resourceCollection.add("/fonts/RedHatMono/RedHatMono.css");
        // The set is not used again after this call.
        Object val_proxykey95 = recorder.start(resourceCollection);
        // The recorder's return value is stored as "proxykey95" so later tasks can read it from
        // the context.
        context.putValue("proxykey95", val_proxykey95);
    }

    /**
     * Returns a new empty array on each call; deploy_0 gets it as __args and ignores it.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
