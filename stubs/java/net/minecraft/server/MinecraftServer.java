// Stand-in for Minecraft 1.20.1's MinecraftServer (runtime names): its task queue for the server thread, only the members the mod calls.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class MinecraftServer implements Executor {
    private final Thread serverThread;
    private final Queue<Runnable> pendingRunnables = new ConcurrentLinkedQueue<>();

    public MinecraftServer(Thread serverThread) {
        this.serverThread = serverThread;
    }

    public boolean m_18695_() {
        return Thread.currentThread() == serverThread;
    }

    /**
     * Vanilla queues even on the server thread while a queued task runs; this runs it immediately.
     */
    @Override
    public void execute(Runnable task) {
        if (m_18695_()) task.run();
        else pendingRunnables.add(task);
    }

    public void m_18709_(Runnable task) {
        if (m_18695_()) task.run();
        else CompletableFuture.runAsync(task, pendingRunnables::add).join();
    }

    public void m_18699_() {
        for (Runnable task; (task = pendingRunnables.poll()) != null; ) task.run();
    }
}
