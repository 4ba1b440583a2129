package com.quadetix.app;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubserver.StubServer;

/**
 * Robolectric with the stand-in server running: started once per JVM, and loaded outside the
 * sandbox so that every test class sees the same server state.
 */
public class StubRunner extends RobolectricTestRunner {
    public StubRunner(Class<?> testClass) throws InitializationError {
        // Runs for every test class that uses this runner, so start is called once per class.
        super(testClass);
        try {
            StubServer.start();
        } catch (java.io.IOException e) {
            throw new InitializationError(e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // stubserver classes come from the ordinary class loader rather than Robolectric's
        // sandbox. StubServer.state is then one copy, seen by the tests and the running server
        // alike.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .build();
    }
}
