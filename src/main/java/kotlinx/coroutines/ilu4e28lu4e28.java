package kotlinx.coroutines;

/**
 * Declares no members, so it has no state or behaviour of its own.
 */
public class ilu4e28lu4e28 {
}
