// Marks a source so that the compiler hands DumpProcessor a round.
public @interface Trigger {
}
