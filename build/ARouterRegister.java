import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Does what ARouter's auto-register plugin does in an Android build: the route tables that
 * arouter-compiler wrote (and those that arouter-api ships) are registered through
 * LogisticsCenter's own hook, calls of its register(className) put into its loadRouterMap(), so
 * that ARouter.init finds them without reading the installed APK's dex.
 * Arguments: the output directory and arouter-api's classes.jar (the unchanged class is read from it,
 * so a second run gives the same result).
 */
public class ARouterRegister {
    /**
     * Internal name of the class whose loadRouterMap receives the calls; also the owner of the
     * static register call that is inserted.
     */
    private static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter";
    /**
     * Package directory, under the output directory, where the route tables are looked for; only
     * its direct entries are listed.
     */
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    public static void main(String[] args) throws Exception {
        Path classes = Path.of(args[0]);
        List<String> tables;
        // A missing routes directory makes Files.list throw, so the run fails instead of writing
        // an unchanged class.
        try (Stream<Path> files = Files.list(classes.resolve(ROUTES))) {
            tables = files.map(p -> p.getFileName().toString())
                    .filter(n -> n.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$[^$]+\\.class"))
                    .map(n -> ROUTES.replace('/', '.') + "." + n.substring(0, n.length() - 6))
                    .sorted().collect(Collectors.toList());
        }
        byte[] original;
        // A jar without LogisticsCenter gives a null entry, and reading it then fails.
        try (JarFile jar = new JarFile(args[1]); InputStream in = jar.getInputStream(jar.getEntry(CENTER + ".class"))) {
            original = in.readAllBytes();
        }
        // The inserted ldc pushes a value, so max stack and locals are recomputed; no branches are
        // added, so frames need no recomputing.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        new ClassReader(original).accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] exc) {
                MethodVisitor mv = super.visitMethod(access, name, desc, sig, exc);
                if (!name.equals("loadRouterMap")) {
                    return mv;
                }
                return new MethodVisitor(Opcodes.ASM9, mv) {
                    @Override
                    public void visitInsn(int opcode) {
                        // The calls go before every return of loadRouterMap, so each way out of it
                        // registers all tables.
                        if (opcode == Opcodes.RETURN) {
                            for (String table : tables) {
                                super.visitLdcInsn(table);
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, CENTER, "register", "(Ljava/lang/String;)V", false);
                            }
                        }
                        super.visitInsn(opcode);
                    }
                };
            }
        }, 0);
        // Overwrites the class in the output directory.
        Files.write(classes.resolve(CENTER + ".class"), writer.toByteArray());
        System.out.println("ARouter tables registered: " + tables);
    }
}
