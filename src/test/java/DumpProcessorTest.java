/*
 * Compiles the example with javac and with ecj through the javax.tools API, runs DumpProcessor in
 * processing-only mode, and checks the reported diagnostics against exact lists. Each test passes
 * its options to compile, which checks the task's success flag. The ecj expectation is built from
 * the javac list, so the two stay in step.
 */
import static org.junit.Assert.assertEquals;

import java.util.List;

import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.eclipse.jdt.internal.compiler.tool.EclipseCompiler;
import org.junit.Test;

public class DumpProcessorTest {

    // javac reads every parameter name back from Test.class.
    private static final List<String> JAVAC_NOTES = List.of(
            "NOTE Test simpleName=Test",
            "NOTE Test ctor params: javacWorksNotEcj:int",
            "NOTE Test ctor params: bothWork1:short",
            "NOTE Test ctor params: bothWork2:double",
            "NOTE Test method params: test1(javacWorksNotEcj:int)",
            "NOTE Test method params: test2(bothWork1:int)",
            "NOTE Test method params: test3(bothWork2:int)");

    @Test
    public void javacPrintsEveryParameterName() {
        // Without -processorpath, javac looks for DumpProcessor on the class path, so
        // target/classes must hold it.
        assertEquals(JAVAC_NOTES, compile(ToolProvider.getSystemJavaCompiler(), true, List.of("--release", "21",
                "-proc:only", "-processor", "DumpProcessor", "-cp", "target/classes"), "example/Example.java"));
    }

    @Test
    public void ecjLosesTheNamesOfMembersThatNeverComplete() {
        // Only javacWorksNotEcj is renamed, so a note like test1(javacWorksNotEcj:int) is expected
        // as test1(arg0:int), while the bothWork names stay.
        assertEquals(JAVAC_NOTES.stream().map(note -> note.replace("javacWorksNotEcj", "arg0")).toList(),
                compile(new EclipseCompiler(), true, List.of("-21",
                        "-proc:only", "-processor", "DumpProcessor", "-cp", "target/classes"), "example/Example.java"));
    }

    /**
     * Trigger.java is compiled as a source because the narrowed class path lacks it, and the
     * processor still loads from -processorpath.
     */
    @Test
    public void missingTestFailsTheCompile() {
        // The class path holds the example alone, so no type named Test is visible.
        assertEquals(List.of("ERROR Test not found on classpath"), compile(ToolProvider.getSystemJavaCompiler(), false,
                List.of("--release", "21", "-proc:only", "-processor", "DumpProcessor",
                        "-processorpath", "target/classes", "-cp", "example"),
                "example/Example.java", "src/main/java/Trigger.java"));
    }

    // Runs one compile and returns its diagnostics as "KIND message", in the order they came.
    static List<String> compile(JavaCompiler compiler, boolean succeeds, List<String> options, String... files) {
        DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
        StandardJavaFileManager fileManager = compiler.getStandardFileManager(null, null, null);
        // call() returns false once an error is reported, so a wrong success flag fails here,
        // before the diagnostics are compared.
        assertEquals(succeeds, compiler.getTask(null, fileManager, diagnostics, options, null,
                fileManager.getJavaFileObjects(files)).call());
        // Kind prints as its enum name and getMessage(null) uses the default locale, giving for
        // example NOTE Test simpleName=Test.
        return diagnostics.getDiagnostics().stream().map(d -> d.getKind() + " " + d.getMessage(null)).toList();
    }
}
