/*
 * Annotation processor that, on each processing round except the final one, looks up the type
 * named Test and reports the parameter names and types of its constructors and methods as compiler
 * notes. It is registered for the Trigger annotation but never reads the annotated elements.
 * Everything it prints comes from the Test lookup.
 */
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;
import javax.tools.Diagnostic;

@SupportedAnnotationTypes("Trigger")
@SupportedSourceVersion(SourceVersion.RELEASE_21)
public class DumpProcessor extends AbstractProcessor {

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        // The final round brings no new elements, so it is skipped and Trigger is left unclaimed.
        if (roundEnv.processingOver()) {
            return false;
        }

        // Test is looked up by its canonical name in the default package, and null means no such
        // type is visible to the compilation.
        TypeElement testElement = processingEnv.getElementUtils().getTypeElement("Test");
        if (testElement == null) {
            processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR, "Test not found on classpath");
            // Returning true still claims Trigger after the error is reported.
            return true;
        }

        processingEnv.getMessager().printMessage(Diagnostic.Kind.NOTE,
                "Test simpleName=" + testElement.getSimpleName());

        // Prints one note per constructor with its parameters joined by ", ", e.g. "Test ctor
        // params: javacWorksNotEcj:int".
        testElement.getEnclosedElements().stream()
                .filter(e -> e.getKind() == ElementKind.CONSTRUCTOR)
                .map(e -> (ExecutableElement) e)
                .map(ctor -> "Test ctor params: " + ctor.getParameters().stream()
                        .map(v -> v.getSimpleName() + ":" + v.asType())
                        .collect(Collectors.joining(", ")))
                .forEach(msg -> processingEnv.getMessager().printMessage(Diagnostic.Kind.NOTE, msg));

        // Methods use the same format with the method name wrapped around the list, e.g. "Test
        // method params: test1(javacWorksNotEcj:int)".
        testElement.getEnclosedElements().stream()
                .filter(e -> e.getKind() == ElementKind.METHOD)
                .map(e -> (ExecutableElement) e)
                .map(method -> "Test method params: " + method.getSimpleName() + "(" + method.getParameters().stream()
                        .map(v -> v.getSimpleName() + ":" + v.asType())
                        .collect(Collectors.joining(", ")) + ")")
                .forEach(msg -> processingEnv.getMessager().printMessage(Diagnostic.Kind.NOTE, msg));

        return true;
    }
}
