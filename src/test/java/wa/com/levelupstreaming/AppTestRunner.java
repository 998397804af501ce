/*
 * Starts the API server once, in the runner's constructor, on the port taken from the levelup.api
 * system property, with 18080 as the default. It resets the server's data before each test method.
 * It also keeps the apiserver package out of Robolectric's instrumented class loader.
 */
package wa.com.levelupstreaming;

import apiserver.ApiServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;
import java.net.URI;

/** Robolectric with the API server replacement running once per JVM, outside the sandbox. */
public class AppTestRunner extends RobolectricTestRunner {

    private final ApiServer server;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            // URI.create throws on a malformed property, and a uri without a port gives -1; an I/O
            // failure while starting becomes an InitializationError, so the test class fails to
            // run.
            server = ApiServer.start(URI.create(System.getProperty("levelup.api", "http://127.0.0.1:18080/")).getPort());
        } catch (IOException e) {
            throw new InitializationError(e);
        }
    }

    /** Each test begins with the server's seeded data only. */
    @Override
    protected Statement methodBlock(FrameworkMethod method) {
        Statement test = super.methodBlock(method);
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                // The reset runs inside the wrapped statement, after the setup from
                // super.methodBlock but before the test body, so one test's writes never reach the
                // next.
                server.reset();
                test.evaluate();
            }
        };
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // doNotAcquirePackage leaves the apiserver classes to the parent loader, so the tests and
        // this runner share one set of server classes and static state.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("apiserver").build();
    }
}
