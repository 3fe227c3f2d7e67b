package milato.bx06.message.file;

/**
 * Empty class with no fields, methods or constructors of its own.
 */
public class InfoLibaryFile {
}
