package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/**
 * The program's entry point, as a Quarkus build generates it: Quarkus's lifecycle loads
 * {@link ApplicationImpl}, starts it, waits for Ctrl+C or SIGTERM and stops it.
 */
public class GeneratedMain {

    public static void main(String[] args) {
        Quarkus.run(args);
    }
}
