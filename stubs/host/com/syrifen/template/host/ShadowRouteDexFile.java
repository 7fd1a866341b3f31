// Host stand-in for the app's dex files, which Robolectric doesn't have: ARouter.init scans the app's
// sourceDir with new DexFile(path).entries() for com.alibaba.android.arouter.routes classes; this shadow
// lists those classes from the class path folders instead (arouter-api's own and the app's route tables).
package com.syrifen.template.host;

import dalvik.system.DexFile;
import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

@Implements(DexFile.class)
public class ShadowRouteDexFile extends ShadowDexFile {

    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    /**
     * This ignores fileName; the real DexFile opens that file and throws IOException on failure.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() throws Exception {
        Set<String> names = new TreeSet<>();
        for (URL url : Collections.list(getClass().getClassLoader().getResources(ROUTES))) {
            for (String file : new File(url.toURI()).list()) {
                if (file.endsWith(".class")) {
                    names.add((ROUTES + "/" + file.substring(0, file.length() - ".class".length())).replace('/', '.'));
                }
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }
}
