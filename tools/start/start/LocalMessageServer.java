package start;

import java.io.IOException;
import java.nio.file.Paths;

import org.junit.rules.ExternalResource;

import stubs.MessageServer;

/**
 * The local message server of runs and tests: serves stubs/server and points the message.url setting
 * at its message file until closed. As a JUnit rule it runs around each test.
 */
public final class LocalMessageServer extends ExternalResource implements AutoCloseable {
    private MessageServer server;

    public LocalMessageServer start() throws IOException {
        server = new MessageServer(Paths.get("stubs/server"));
        System.setProperty("message.url", server.url("cameraApp/msg.txt"));
        return this;
    }

    public String url(String path) {
        return server.url(path);
    }

    @Override
    protected void before() throws IOException {
        start();
    }

    @Override
    protected void after() {
        close();
    }

    @Override
    public void close() {
        System.clearProperty("message.url");
        server.close();
    }
}
