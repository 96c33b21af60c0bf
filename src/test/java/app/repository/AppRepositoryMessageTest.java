/*
 * Tests getMessage of AppRepositoryImpl against a MessageServer that serves a temporary folder.
 * The text of the file comes back unchanged, and a missing file ends in an error whose message
 * contains 404. Each test points message.url at the server before building the repository, and
 * clearSetting removes the property afterwards so later tests do not see it.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.MessageServer;

@RunWith(RobolectricTestRunner.class)
public class AppRepositoryMessageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearSetting() {
        System.clearProperty("message.url");
    }

    @Test
    public void getMessageDeliversTheTextFileAtTheMessageUrl() throws IOException {
        Path root = folder.getRoot().toPath();
        Files.createDirectories(root.resolve("cameraApp"));
        Files.writeString(root.resolve("cameraApp/msg.txt"), "Hello from the server https://x.example/");
        // try-with-resources closes the server even when an assertion fails.
        try (MessageServer server = new MessageServer(root)) {
            System.setProperty("message.url", server.url("cameraApp/msg.txt"));
            AppRepository repository = new AppRepositoryImpl(RuntimeEnvironment.getApplication());

            // blockingFirst waits for the first emitted message.
            assertEquals("Hello from the server https://x.example/", repository.getMessage().blockingFirst());
        }
    }

    @Test
    public void aMissingFileIsAnErrorNotAnEmptyMessage() throws IOException {
        try (MessageServer server = new MessageServer(folder.getRoot().toPath())) {
            System.setProperty("message.url", server.url("cameraApp/msg.txt"));
            AppRepository repository = new AppRepositoryImpl(RuntimeEnvironment.getApplication());

            // awaitDone waits up to 5 seconds; taking errors().get(0) then throws if no error was
            // recorded.
            Throwable error = repository.getMessage().test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).errors().get(0);
            assertTrue(error.getMessage(), error.getMessage().contains("404"));
        }
    }
}
