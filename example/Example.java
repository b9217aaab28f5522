/**
 * Empty annotated class that the tests compile so that annotation processing runs.
 */
@Trigger
class Example {
}
