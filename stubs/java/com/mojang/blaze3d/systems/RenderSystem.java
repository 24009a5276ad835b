// Stand-in for Minecraft 1.20.1's RenderSystem: only which thread renders.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static Thread renderThread;

    public static void initRenderThread() {
        renderThread = Thread.currentThread();
    }

    public static boolean isOnRenderThread() {
        return Thread.currentThread() == renderThread;
    }
}
