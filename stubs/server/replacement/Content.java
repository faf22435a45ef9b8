package replacement;

/**
 * The content requests (home, courses, likes, comments): success is code 0, the data is in "obj".
 */
class Content {

    static void register(ReplacementServer server) {
    }
}
