/**
 * Three constructors and three methods, each with one parameter whose name and type the processor
 * prints. Each body either loops forever printing "i1", does nothing, or prints "i1" once.
 */
public class Test {

    Test(int javacWorksNotEcj) {
        for (int i = 1; ;) {
            System.out.println("i" + i);
        }
    }

    Test(short bothWork1) {
    }

    Test(double bothWork2) {
        int i = 1;
        System.out.println("i" + i);
    }

    void test1(int javacWorksNotEcj) {
        for (int i = 1; ;) {
            System.out.println("i" + i);
        }
    }

    void test2(int bothWork1) {
    }

    void test3(int bothWork2) {
        int i = 1;
        System.out.println("i" + i);
    }
}
