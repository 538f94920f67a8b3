package com.dornera.app;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs each test method in a sandbox of its own, as the app starts in a new process: the app's
 * classes are loaded again, so no singleton, EventBus subscriber, login cache or timer of one
 * test reaches the next. (Robolectric keeps one sandbox for every method of a class that shares
 * a configuration; a configuration that names the method makes it a new one.)
 */
public class FreshAppRunner extends RobolectricTestRunner {

    private static final AtomicInteger RUNS = new AtomicInteger();

    public FreshAppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("fresh.app.Run" + RUNS.incrementAndGet())
                .build();
    }
}
