/*
 * Evaluates an arithmetic expression of + - * / and parentheses to a double. evaluate first marks
 * unary minus signs with '~', toPostfix converts the infix text into postfix tokens on outputStack
 * with the shunting-yard method, and evaluatePostfix replays them through a value stack, doing
 * each operation through BigDecimalUtil. The stacks live in the instance, so evaluate builds a
 * fresh Calculator per expression.
 */
package com.solrodor.easyclient.util;

import java.util.Collections;
import java.util.Stack;

public class Calculator {

    private Stack<String> outputStack;
    private Stack<Character> operatorStack;

    /**
     * Indexed by character minus 40, so '(' maps to 0, '+' and '-' to 1, '*' and '/' to 2, ')' to
     * 3 and the ',' sentinel to -1.
     */
    private int[] priority  = { 0, 3, 2, 1, -1, 1, 0, 2 };
    public Calculator() {
        outputStack = new Stack<String>();
        operatorStack = new Stack<Character>();
    }

    /**
     * Any exception, such as a zero divisor, unbalanced parentheses or a malformed number, becomes
     * Double.NaN instead of propagating.
     */
    public static double evaluate(String statement) {

        Calculator calculator = new Calculator();
        double result;

        try {
            statement = replaceUnaryMinus(statement);
            result = calculator.evaluatePostfix(statement);
        } catch (Exception e) {

            result = Double.NaN;
        }

        return result;
    }


    /**
     * Each result is a double printed by String.valueOf, e.g. "6.0", and is pushed back as an
     * operand for later operations; an unrecognised operator yields an empty string.
     */
    private String applyOperator(String op1, String op2, char oper) {

        String result = "";

        switch (oper) {
            case '+':
                result = String.valueOf( BigDecimalUtil.add2(op1,op2) );
                break;
            case '-':
                result = String.valueOf( BigDecimalUtil.subtract2(op1,op2) );
                break;
            case '*':
                result = String.valueOf( BigDecimalUtil.multiply2(op1,op2) );
                break;
            case '/':
                result = String.valueOf( BigDecimalUtil.divide2(op1,op2) );
                break;
        }

        return result;
    }

    private boolean isOperator(char c) {

        return c == '+' || c == '-' || c == '*' || c == '/' || c == '(' || c == ')';
    }

    /**
     * A minus at the start or after an operator, '(' or an exponent marker is unary and becomes
     * '~', so toPostfix keeps it inside the number; evaluatePostfix turns it back into '-', which
     * also lets "1E-5" parse.
     */
    private static String replaceUnaryMinus(String statement) {

        char[] chars = statement.toCharArray();

        for (int j = 0; j < chars.length; j++) {
            if (chars[j] == '-') {
                if (j == 0) {
                    chars[j] = '~';
                } else {
                    char c = chars[j - 1];
                    if (c == '+' || c == '-' || c == '*' || c == '/'
                            || c == '(' || c == 'E' || c == 'e') {
                        chars[j] = '~';
                    }
                }

            }
        }

        String newStat = "";
        // With a leading unary minus the sign is restored and a zero prepended, so "-3+2" becomes
        // "0-3+2"; an empty statement throws at chars[0] and evaluate returns NaN.
        if(chars[0] == '~' || chars[1] == '(') {
            chars[0] = '-';
            newStat = "0" + new String(chars);
        }else{
            newStat = new String(chars);
        }

        return newStat;
    }

    private void toPostfix(String statement) {

        // The ',' sentinel marks the bottom of the operator stack so the popping loops stop there.
        operatorStack.push(',');
        char[] chars = statement.toCharArray();

        int i = 0;
        int j = 0;
        for (j = 0; j < chars.length; j++) {

            char ch = chars[j];

            if (isOperator(ch)) {

                // i counts the characters read since the last operator, so the operand is the i
                // characters ending just before j.
                if (i > 0) {
                    outputStack.push(new String(chars, j - i, i));
                }

                char topOp = operatorStack.peek();

                if (ch == ')') {

                    while (operatorStack.peek() != '(') {
                        outputStack.push(String.valueOf(operatorStack.pop()));
                    }

                    operatorStack.pop();


                } else {

                    // Pops operators of equal or higher priority before pushing the new one,
                    // keeping left-to-right order for equal priority; '(' is pushed
                    // unconditionally and, at priority 0, halts later pops. For "2*3+4" the '+'
                    // pops '*', giving 2 3 * 4 +.
                    while ((ch!='(')&&(topOp!=',')&&comparePriority(ch, topOp)) {

                        outputStack.push(String.valueOf(operatorStack.pop()));
                        topOp = operatorStack.peek();
                    }
                    operatorStack.push(ch);
                }

                i = 0;
                continue;
            }

            i++;
        }

        // push any last operand to output
        if (i > 1 || i == 1 && !isOperator(chars[j - i])) {

            outputStack.push(new String(chars, j - i, i));
        }

        while (operatorStack.peek() != ',') {
            outputStack.push(String.valueOf(operatorStack.pop()));
        }

    }

    public boolean comparePriority(char newop, char operat) {

        int newOp = priority[newop - 40];

        int StOp = priority[operat - 40];

        if (StOp >= newOp) {

            return true;

        } else {

            return false;
        }

    }

    public double evaluatePostfix(String statement) {

        String a = "", b = "", operator = "";
        Stack<String> stack = new Stack<String>();
        double result = 0;

        toPostfix(statement);

        // Reversing makes pop return tokens in the order toPostfix produced them.
        Collections.reverse(outputStack);
        while (!outputStack.isEmpty()) {

            String element = outputStack.pop();

            if (!isOperator(element.charAt(0))) {

                stack.push(element.replace("~", "-"));

            } else {

                operator = element;
                // The right operand is on top, so b is popped before a; "2 3 * 4 +" evaluates to
                // "6.0" and then 10.0.
                b = stack.pop();
                a = stack.pop();

                stack.push(applyOperator(a.replace("~", "-"), b.replace("~", "-"), operator.charAt(0)));
            }

        }

        result = Double.valueOf(stack.pop());

        return result;
    }
}
