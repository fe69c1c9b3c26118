/*
 * Evaluates an arithmetic expression string to a double by recursive descent inside an anonymous
 * object, whose pos and current fields form a shared cursor. parse primes the cursor.
 * parseExpression, parseTerm and parseFactor call each other from lowest to highest precedence.
 * eat skips spaces and then consumes an expected character. Malformed input ends in a
 * RuntimeException.
 */
package cn.garteno.dylan.step.utils;

public class CalculateUtil {

    /***
     * @param str 计算的表达式
     * @return 返回double 的结果
     */
    public static double eval(final String str) {  //递归求解公式
        return new Object() {
            int pos = -1, current;

            void nextChar() {
                current = (++pos < str.length()) ? str.charAt(pos) : -1;
            }

            // Spaces are skipped only here, so in "1 2" the number stops at the space and parse
            // then throws on the leftover input.
            boolean eat(int charToEat) { //是否是charToEat
                while (current == ' ') nextChar();
                if (current == charToEat) {
                    nextChar();
                    return true;
                }
                return false;
            }

            double parse() { //解析
                nextChar();
                double x = parseExpression();
                // Leftover input is an error: in "2)" parsing stops before ')' and this throws.
                if (pos < str.length()) throw new RuntimeException("Unexpected: " + (char)current);
                return x;
            }

            // Grammar:
            // expression = term | expression `+` term | expression `-` term
            // term = factor | term `*` factor | term `/` factor
            // factor = `+` factor | `-` factor | `(` expression `)`
            //        | number | functionName factor | factor `^` factor

            //解析表达式
            double parseExpression() {
                double x = parseTerm();
                for (; ; ) {
                    if (eat('+'))x += parseTerm(); // addition
                    else if (eat('-')) x -= parseTerm(); // subtraction
                    else return x;
                }
            }

            //解析项
            double parseTerm() {
                double x = parseFactor();
                for (; ; ) {
                    if (eat('*')) x *= parseFactor(); // multiplication
                    else if (eat('/')) x /= parseFactor(); // division
                    else return x;
                }
            }

            //解析因子
            double parseFactor() {
                if (eat('+')) return parseFactor(); // unary plus
                // Signs recurse before the power check below, so "-2^2" is -(2^2) = -4.
                if (eat('-')) return -parseFactor(); // unary minus

                double x;
                // The eat calls at the top have already skipped spaces, so startPos is the first
                // character of the number or function name.
                int startPos = this.pos;
                if (eat('(')) { // parentheses
                    x = parseExpression();
                    // A missing ')' is accepted, because the result of eat is ignored: "(1+2"
                    // gives 3.
                    eat(')');
                } else if ((current >= '0' && current <= '9') || current == '.') { // numbers
                    while ((current >= '0' && current <= '9') || current == '.') nextChar();
                    x = Double.parseDouble(str.substring(startPos, this.pos));
                } else if (current >= 'a' && current <= 'z') { // functions
                    while (current >= 'a' && current <= 'z') nextChar();
                    String func = str.substring(startPos, this.pos);
                    // The argument is a single factor, so "sqrt 16+9" is 4+9 = 13; sin, cos and
                    // tan take degrees.
                    x = parseFactor();
                    if (func.equals("sqrt")) x = Math.sqrt(x);
                    else if (func.equals("sin")) x = Math.sin(Math.toRadians(x));
                    else if (func.equals("cos")) x = Math.cos(Math.toRadians(x));
                    else if (func.equals("tan")) x = Math.tan(Math.toRadians(x));
                    else throw new RuntimeException("Unknown function: " + func);
                } else {
                    throw new RuntimeException("Unexpected: " + (char)current);
                }

                // The exponent is itself a factor that may carry its own '^', so "2^3^2" is 2^9 =
                // 512.
                if (eat('^')) x = Math.pow(x, parseFactor()); // exponentiation

                return x;
            }
        }.parse();
    }
}
