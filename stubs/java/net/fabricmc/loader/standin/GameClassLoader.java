// Stand-in for Fabric Loader's class loader: loads game and mod classes child-first through Mixin's transformer.
package net.fabricmc.loader.standin;

import java.io.IOException;
import java.util.List;

final class GameClassLoader extends ClassLoader {
    private static final List<String> PARENT_FIRST = List.of("java.", "net.fabricmc.loader.standin.", "org.spongepowered.",
            "org.objectweb.asm.", "com.google.");

    GameClassLoader() {
        super(GameClassLoader.class.getClassLoader());
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null && PARENT_FIRST.stream().noneMatch(name::startsWith)) {
                byte[] bytes;
                try {
                    bytes = StandInMixinService.classBytes(name);
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                if (bytes != null) {
                    // Only Mixin transforms bytes here, while Fabric Loader also applies its own
                    // transforms, such as stripping members marked @Environment for the other
                    // side.
                    bytes = StandInMixinService.transformer.transformClassBytes(name, name, bytes);
                    loaded = defineClass(name, bytes, 0, bytes.length);
                }
            }
            return loaded != null ? loaded : super.loadClass(name, resolve);
        }
    }
}
