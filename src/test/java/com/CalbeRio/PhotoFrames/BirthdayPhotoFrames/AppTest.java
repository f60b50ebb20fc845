/*
 * Before each test a fresh temporary folder receives a copy of stubs/server/data, so a test may
 * change or delete served files without touching the source folder or other tests. After each test
 * the server is stopped. Work that finishes on background threads and posts back to the main
 * thread is awaited with settle, which keeps idling the main looper until a condition holds.
 */
package com.CalbeRio.PhotoFrames.BirthdayPhotoFrames;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ads.AppConfig;

import contentserver.ContentServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests: a content server from stubs/server on a copy of its data folder, with
 * both hosts of AppConfig pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * JUnit creates a new folder before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    public File data;
    public ContentServer server;

    @Before
    public void startServer() throws IOException {
        data = tmp.newFolder("data");
        // The path is relative, so it resolves against the working directory, which must be the
        // project root for the data to be found.
        Path from = new File("stubs/server/data").toPath();
        // Files.walk lists a folder before its contents, so each directory exists before files are
        // copied into it; try-with-resources closes the stream.
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                // For the walk's root, relativize gives an empty path, so it resolves to data
                // itself, which already exists; frames/Balloons/frame1.png maps to
                // data/frames/Balloons/frame1.png.
                Path to = data.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        server = ContentServer.start(data, 0);
        AppConfig.primaryHost = server.url();
        AppConfig.backupHost = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until done holds, or fails after ten seconds. */
    public static void settle(BooleanSupplier done) {
        // The limit is wall-clock time, since idling the looper does not move the real clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the tasks already due on the main looper, such as results posted from worker
            // threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // Gives worker threads real time before polling again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
