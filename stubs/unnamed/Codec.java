// Stand-in for an unidentified library type: CodecRegistry only builds one with no arguments.
package unnamed;

public class Codec {
}
