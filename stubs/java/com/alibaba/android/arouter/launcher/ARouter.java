// Stand-in for ARouter (com.alibaba.android.arouter.launcher.ARouter): routes read from the @Route annotations in the app's class files.
package com.alibaba.android.arouter.launcher;

import com.alibaba.android.arouter.facade.Postcard;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    /**
     * Only classes under this package are scanned, while ARouter registers the routes its
     * annotation processor generates in any package.
     */
    private static final String ROOT = "com/welronia/general/";
    private static final String ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;";
    private Map<String, String> routes;

    private ARouter() {
    }

    /**
     * Works without any init call, while ARouter's getInstance throws an InitException until
     * ARouter.init(application) has run.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    /** Nothing in the app is marked @Autowired, so there is nothing to fill in. */
    public void inject(Object target) {
    }

    /**
     * An empty or null path is not checked here, while ARouter's build throws a HandlerException
     * for it.
     */
    public Postcard build(String path) {
        return new Postcard(path, routes().get(path));
    }

    private synchronized Map<String, String> routes() {
        if (routes == null) {
            Map<String, String> found = new HashMap<>();
            try {
                Enumeration<URL> roots = ARouter.class.getClassLoader().getResources(ROOT);
                while (roots.hasMoreElements()) {
                    scan(roots.nextElement(), found);
                }
                if (found.isEmpty()) {
                    for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                        File f = new File(entry);
                        scan(f.isDirectory() ? new File(f, ROOT).toURI().toURL() : new URL("jar:" + f.toURI() + "!/" + ROOT), found);
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read the app's classes for routes", e);
            }
            routes = found;
        }
        return routes;
    }

    private static void scan(URL root, Map<String, String> out) throws IOException {
        if ("file".equals(root.getProtocol())) {
            walk(new File(URLDecoder.decode(root.getPath(), "UTF-8")), out);
        } else if ("jar".equals(root.getProtocol())) {
            JarURLConnection connection = (JarURLConnection) root.openConnection();
            connection.setUseCaches(false);
            JarFile jar;
            try {
                jar = connection.getJarFile();
            } catch (IOException missing) {
                return;
            }
            try {
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    JarEntry e = entries.nextElement();
                    if (e.getName().startsWith(ROOT) && e.getName().endsWith(".class")) {
                        try (InputStream in = jar.getInputStream(e)) {
                            read(in, out);
                        }
                    }
                }
            } finally {
                jar.close();
            }
        }
    }

    private static void walk(File dir, Map<String, String> out) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                walk(f, out);
            } else if (f.getName().endsWith(".class")) {
                try (InputStream in = new FileInputStream(f)) {
                    read(in, out);
                }
            }
        }
    }

    /** Reads one class file; if the class carries @Route, maps its path to the class name. */
    private static void read(InputStream stream, Map<String, String> out) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(stream));
        if (in.readInt() != 0xCAFEBABE) {
            return;
        }
        in.skipBytes(4);
        int count = in.readUnsignedShort();
        Object[] pool = new Object[count];
        boolean routed = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            switch (tag) {
                case 1:
                    pool[i] = in.readUTF();
                    routed |= ROUTE.equals(pool[i]);
                    break;
                case 7:
                    pool[i] = in.readUnsignedShort();
                    break;
                case 8: case 16: case 19: case 20:
                    in.skipBytes(2);
                    break;
                case 15:
                    in.skipBytes(3);
                    break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    in.skipBytes(4);
                    break;
                case 5: case 6:
                    in.skipBytes(8);
                    i++;
                    break;
                default:
                    throw new IOException("Unknown constant pool tag " + tag);
            }
        }
        if (!routed) {
            return;
        }
        in.skipBytes(2);
        String name = (String) pool[(Integer) pool[in.readUnsignedShort()]];
        in.skipBytes(2);
        in.skipBytes(2 * in.readUnsignedShort());
        for (int members = 0; members < 2; members++) {
            for (int n = in.readUnsignedShort(); n > 0; n--) {
                in.skipBytes(6);
                skipAttributes(in);
            }
        }
        for (int n = in.readUnsignedShort(); n > 0; n--) {
            String attribute = (String) pool[in.readUnsignedShort()];
            int length = in.readInt();
            if ("RuntimeInvisibleAnnotations".equals(attribute) || "RuntimeVisibleAnnotations".equals(attribute)) {
                for (int a = in.readUnsignedShort(); a > 0; a--) {
                    String path = annotation(in, pool);
                    if (path != null) {
                        out.put(path, name.replace('/', '.'));
                    }
                }
            } else {
                in.skipBytes(length);
            }
        }
    }

    private static void skipAttributes(DataInputStream in) throws IOException {
        for (int n = in.readUnsignedShort(); n > 0; n--) {
            in.skipBytes(2);
            in.skipBytes(in.readInt());
        }
    }

    /** Reads an annotation; returns its path value if it is @Route. */
    private static String annotation(DataInputStream in, Object[] pool) throws IOException {
        Object type = pool[in.readUnsignedShort()];
        String path = null;
        for (int n = in.readUnsignedShort(); n > 0; n--) {
            Object element = pool[in.readUnsignedShort()];
            String value = elementValue(in, pool);
            if (ROUTE.equals(type) && "path".equals(element)) {
                path = value;
            }
        }
        return path;
    }

    private static String elementValue(DataInputStream in, Object[] pool) throws IOException {
        int tag = in.readUnsignedByte();
        switch (tag) {
            case 'e':
                in.skipBytes(4);
                return null;
            case '@':
                annotation(in, pool);
                return null;
            case '[':
                for (int n = in.readUnsignedShort(); n > 0; n--) {
                    elementValue(in, pool);
                }
                return null;
            default:
                int index = in.readUnsignedShort();
                return tag == 's' ? (String) pool[index] : null;
        }
    }
}
