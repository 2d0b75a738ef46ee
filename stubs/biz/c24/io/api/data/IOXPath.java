/*
 * Stand-in for the runtime's IOXPath, which no registry serves: an XPath expression compiled once
 * and evaluated directly on a tree of ComplexDataObjects, with typed values. No served XPath
 * engine fits (1.0 engines compare dates as numbers, 2.0 engines compare untyped numbers as
 * strings), so this evaluates the part of XPath the rules use: paths with child names, *, @name,
 * ., .., / and //, predicates, sequences, or/and, general comparisons, + - * div, literals,
 * numbers and the functions count, not, exists, distinct-values, starts-with, contains, position
 * and round. A result is a list of items: ComplexDataObjects for elements, Strings for
 * attributes, and Boolean, BigDecimal, String or ISO8601Date values.
 */
package biz.c24.io.api.data;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IOXPath
{
    private static final Pattern TOKEN = Pattern.compile(
            "\\s*(?:(\"[^\"]*\"|'[^']*')|(\\d+(?:\\.\\d*)?|\\.\\d+)|(//|/|\\.\\.|\\.|!=|<=|>=|[=<>()\\[\\],@*+-])|([A-Za-z_][\\w.-]*))");
    private static final Set<String> OPERATOR_NAMES = Set.of("and", "or", "div");
    private static final Set<String> COMPARISONS = Set.of("=", "!=", "<", "<=", ">", ">=");
    // Axes of a name step: after "/", after "//" inside a path, after "//" at the start.
    private static final int CHILD = 0, DESCENDANT = 1, DESCENDANT_OR_SELF = 2;

    /** The item an expression is evaluated on, and its position. */
    private static final class Context
    {
        final Object item;
        final int position;

        Context(Object item, int position)
        {
            this.item = item;
            this.position = position;
        }
    }

    private interface Expr
    {
        List<Object> eval(Context context) throws IOXPathException;
    }

    private final String text;
    private final List<String> tokens = new ArrayList<>();
    private int next;
    private final Expr expr;

    IOXPath(String text) throws IOXPathException
    {
        this.text = text;
        tokenize();
        expr = parseExpr();
        if (next < tokens.size())
            throw error("unexpected '" + tokens.get(next) + "'");
    }

    public boolean getBoolean(ComplexDataObject object) throws IOXPathException
    {
        return ebv(evaluate(object));
    }

    public Number getNumber(ComplexDataObject object) throws IOXPathException
    {
        List<Object> result = evaluate(object);
        return result.isEmpty() ? null : number(atomize(result.get(0)));
    }

    public String getString(ComplexDataObject object) throws IOXPathException
    {
        List<Object> result = evaluate(object);
        return result.isEmpty() ? null : string(result.get(0));
    }

    public Object getObject(ComplexDataObject object) throws IOXPathException
    {
        List<Object> result = evaluate(object);
        return result.isEmpty() ? null : item(result.get(0));
    }

    public List getList(ComplexDataObject object) throws IOXPathException
    {
        List<IOContext> list = new ArrayList<>();
        for (Object item : evaluate(object))
            list.add(new IOContext(item(item)));
        return list;
    }

    private List<Object> evaluate(ComplexDataObject object) throws IOXPathException
    {
        return expr.eval(new Context(object, 1));
    }

    private static Object item(Object item)
    {
        return item instanceof ComplexDataObject ? ((ComplexDataObject) item).asItem() : item;
    }

    private IOXPathException error(String message)
    {
        return new IOXPathException("XPath " + text + ": " + message);
    }

    // ---- tokens: "'..." literal, "#n" number, "n:name" name test or function name, else operator

    private void tokenize() throws IOXPathException
    {
        Matcher m = TOKEN.matcher(text);
        int at = 0;
        boolean operand = false;    // whether the last token ends an operand
        while (at < text.length() && !text.substring(at).isBlank())
        {
            if (!m.find(at) || m.start() != at)
                throw error("cannot read '" + text.substring(at).trim() + "'");
            at = m.end();
            String token;
            if (m.group(1) != null)
                token = "'" + m.group(1).substring(1, m.group(1).length() - 1);
            else if (m.group(2) != null)
                token = "#" + m.group(2);
            else if (m.group(3) != null)
                token = m.group(3).equals("*") && !operand ? "n:*" : m.group(3);
            else
                token = operand && OPERATOR_NAMES.contains(m.group(4)) ? m.group(4) : "n:" + m.group(4);
            tokens.add(token);
            operand = token.startsWith("'") || token.startsWith("#") || token.startsWith("n:")
                    || token.equals(")") || token.equals("]") || token.equals(".") || token.equals("..");
        }
    }

    private String peek()
    {
        return next < tokens.size() ? tokens.get(next) : "";
    }

    private boolean accept(String token)
    {
        if (!peek().equals(token))
            return false;
        next++;
        return true;
    }

    private void expect(String token) throws IOXPathException
    {
        if (!accept(token))
            throw error("expected '" + token + "' but found '" + peek() + "'");
    }

    // ---- grammar

    private Expr parseExpr() throws IOXPathException
    {
        Expr left = parseAnd();
        while (accept("or"))
        {
            Expr l = left, r = parseAnd();
            left = c -> bool(ebv(l.eval(c)) || ebv(r.eval(c)));
        }
        return left;
    }

    private Expr parseAnd() throws IOXPathException
    {
        Expr left = parseComparison();
        while (accept("and"))
        {
            Expr l = left, r = parseComparison();
            left = c -> bool(ebv(l.eval(c)) && ebv(r.eval(c)));
        }
        return left;
    }

    private Expr parseComparison() throws IOXPathException
    {
        Expr left = parseAdditive();
        while (COMPARISONS.contains(peek()))
        {
            String op = tokens.get(next++);
            Expr l = left, r = parseAdditive();
            left = c -> bool(compare(l.eval(c), r.eval(c), op));
        }
        return left;
    }

    private interface Operand
    {
        Expr parse() throws IOXPathException;
    }

    /** Operands joined by the arithmetic operators ops, left to right. */
    private Expr parseArithmetic(Set<String> ops, Operand operand) throws IOXPathException
    {
        Expr left = operand.parse();
        while (ops.contains(peek()))
        {
            String op = tokens.get(next++);
            Expr l = left, r = operand.parse();
            left = c -> arithmetic(l.eval(c), r.eval(c), op);
        }
        return left;
    }

    private Expr parseAdditive() throws IOXPathException
    {
        return parseArithmetic(Set.of("+", "-"), () -> parseArithmetic(Set.of("*", "div"), this::parseUnary));
    }

    private Expr parseUnary() throws IOXPathException
    {
        if (accept("-"))
        {
            Expr operand = parseUnary();
            return c -> arithmetic(List.of(BigDecimal.ZERO), operand.eval(c), "-");
        }
        return parsePath();
    }

    private Expr parsePath() throws IOXPathException
    {
        String token = peek();
        if (token.startsWith("'") || token.startsWith("#") || token.equals("(")
                || (token.startsWith("n:") && next + 1 < tokens.size() && tokens.get(next + 1).equals("(")))
            return parsePrimary();
        Expr start = c -> List.of(c.item);
        if (token.equals("/") || token.equals("//"))
        {
            next++;
            start = c -> List.of(root(c));
            if (token.equals("//"))
                return parseSteps(step(start, parseStep(DESCENDANT_OR_SELF)));
            if (!startsStep())
                return start;
        }
        return parseSteps(step(start, parseStep(CHILD)));
    }

    private boolean startsStep()
    {
        String token = peek();
        return token.startsWith("n:") || token.equals(".") || token.equals("..") || token.equals("@");
    }

    /** Steps after the first: ("/" | "//") step, repeated. */
    private Expr parseSteps(Expr path) throws IOXPathException
    {
        while (peek().equals("/") || peek().equals("//"))
            path = step(path, parseStep(tokens.get(next++).equals("//") ? DESCENDANT : CHILD));
        return path;
    }

    /** One step: what it selects from one item, with its predicates applied. */
    private interface Step
    {
        List<Object> select(Object item) throws IOXPathException;
    }

    private Step parseStep(int axis) throws IOXPathException
    {
        Step test;
        if (axis != CHILD && !peek().startsWith("n:"))
            throw error("// must be followed by a name");
        if (accept("."))
            test = item -> List.of(item);
        else if (accept(".."))
            test = item -> item instanceof ComplexDataObject && ((ComplexDataObject) item).getParent() != null
                    ? List.of(((ComplexDataObject) item).getParent()) : List.of();
        else if (accept("@"))
        {
            String name = name();
            test = item -> {
                Object value = item instanceof ComplexDataObject ? ((ComplexDataObject) item).getAttr(name) : null;
                return value == null ? List.of() : List.of(value);
            };
        }
        else
        {
            String name = name();
            test = item -> {
                List<Object> out = new ArrayList<>();
                if (item instanceof ComplexDataObject)
                    select((ComplexDataObject) item, name, axis, out);
                return out;
            };
        }
        List<Expr> predicates = parsePredicates();
        return item -> filter(test.select(item), predicates);
    }

    /** The elements named name (or any, for *) on the axis from object; a group name is the object itself. */
    private static void select(ComplexDataObject object, String name, int axis, List<Object> out)
    {
        boolean any = name.equals("*");
        if (axis == DESCENDANT_OR_SELF && (any || object.getName().equals(name)))
            out.add(object);
        if (axis == CHILD && ComplexDataObject.isGroup(name))
            out.add(object);
        else
            for (ComplexDataObject child : object.getChildren())
                if (axis != CHILD)
                    select(child, name, DESCENDANT_OR_SELF, out);
                else if (any || child.getName().equals(name))
                    out.add(child);
    }

    private String name() throws IOXPathException
    {
        String token = peek();
        if (!token.startsWith("n:"))
            throw error("expected a name but found '" + token + "'");
        next++;
        return token.substring(2);
    }

    private static Expr step(Expr input, Step step)
    {
        return c -> {
            List<Object> out = new ArrayList<>();
            for (Object item : input.eval(c))
                out.addAll(step.select(item));
            return out;
        };
    }

    private List<Expr> parsePredicates() throws IOXPathException
    {
        List<Expr> predicates = new ArrayList<>();
        while (accept("["))
        {
            predicates.add(parseExpr());
            expect("]");
        }
        return predicates;
    }

    private static List<Object> filter(List<Object> items, List<Expr> predicates) throws IOXPathException
    {
        for (Expr predicate : predicates)
        {
            List<Object> kept = new ArrayList<>();
            for (int i = 0; i < items.size(); i++)
            {
                List<Object> result = predicate.eval(new Context(items.get(i), i + 1));
                if (result.size() == 1 && result.get(0) instanceof BigDecimal
                        ? ((BigDecimal) result.get(0)).compareTo(BigDecimal.valueOf(i + 1)) == 0 : ebv(result))
                    kept.add(items.get(i));
            }
            items = kept;
        }
        return items;
    }

    private Expr parsePrimary() throws IOXPathException
    {
        String token = tokens.get(next++);
        if (token.startsWith("'"))
        {
            List<Object> literal = List.of(token.substring(1));
            return c -> literal;
        }
        if (token.startsWith("#"))
        {
            List<Object> number = List.of(new BigDecimal(token.substring(1)));
            return c -> number;
        }
        List<Expr> args = new ArrayList<>();
        if (!token.equals("("))
            expect("(");
        if (!accept(")"))
        {
            do
                args.add(parseExpr());
            while (accept(","));
            expect(")");
        }
        return token.equals("(") ? c -> {
            List<Object> out = new ArrayList<>();
            for (Expr arg : args)
                out.addAll(arg.eval(c));
            return out;
        } : function(token.substring(2), args);
    }

    private Expr function(String name, List<Expr> args) throws IOXPathException
    {
        int arity = switch (name)
        {
            case "position" -> 0;
            case "count", "not", "exists", "distinct-values", "round" -> 1;
            case "starts-with", "contains" -> 2;
            default -> throw error("unknown function " + name);
        };
        if (args.size() != arity)
            throw error(name + " takes " + arity + " arguments");
        return switch (name)
        {
            case "position" -> c -> List.of(BigDecimal.valueOf(c.position));
            case "count" -> c -> List.of(BigDecimal.valueOf(args.get(0).eval(c).size()));
            case "not" -> c -> bool(!ebv(args.get(0).eval(c)));
            case "exists" -> c -> bool(!args.get(0).eval(c).isEmpty());
            case "starts-with" -> c -> bool(string(args.get(0).eval(c)).startsWith(string(args.get(1).eval(c))));
            case "contains" -> c -> bool(string(args.get(0).eval(c)).contains(string(args.get(1).eval(c))));
            case "round" -> c -> {
                List<Object> arg = args.get(0).eval(c);
                BigDecimal n = arg.isEmpty() ? null : number(atomize(arg.get(0)));
                return n == null ? List.of() : List.of(n.add(new BigDecimal("0.5")).setScale(0, RoundingMode.FLOOR));
            };
            default -> c -> {
                List<Object> distinct = new ArrayList<>();
                for (Object item : args.get(0).eval(c))
                {
                    Object value = atomize(item);
                    boolean seen = false;
                    for (Object d : distinct)
                        seen |= compare(value, d, "=");
                    if (!seen)
                        distinct.add(value);
                }
                return distinct;
            };
        };
    }

    // ---- values

    private static ComplexDataObject root(Context c)
    {
        return ((ComplexDataObject) c.item).getRoot();
    }

    private static List<Object> bool(boolean value)
    {
        return List.of(Boolean.valueOf(value));
    }

    /** The effective boolean value of a result. */
    private static boolean ebv(List<Object> result)
    {
        if (result.isEmpty())
            return false;
        Object first = result.get(0);
        if (result.size() > 1 || first instanceof ComplexDataObject)
            return true;
        if (first instanceof Boolean)
            return (Boolean) first;
        if (first instanceof BigDecimal)
            return ((BigDecimal) first).signum() != 0;
        return !first.toString().isEmpty();
    }

    /** An element stands for its typed content, or its text when it has none. */
    private static Object atomize(Object item)
    {
        if (!(item instanceof ComplexDataObject))
            return item;
        ComplexDataObject object = (ComplexDataObject) item;
        return object.getContent() != null ? object.getContent() : object.text();
    }

    private static String string(Object item)
    {
        return item instanceof ComplexDataObject ? ((ComplexDataObject) item).text() : item.toString();
    }

    private static String string(List<Object> result)
    {
        return result.isEmpty() ? "" : string(result.get(0));
    }

    private static BigDecimal number(Object value)
    {
        if (value instanceof BigDecimal)
            return (BigDecimal) value;
        Object typed = value instanceof String ? ComplexDataObject.typed(((String) value).trim()) : null;
        return typed instanceof BigDecimal ? (BigDecimal) typed : null;
    }

    /** General comparison: true when any pair of items compares true. */
    private static boolean compare(List<Object> left, List<Object> right, String op)
    {
        for (Object l : left)
            for (Object r : right)
                if (compare(atomize(l), atomize(r), op))
                    return true;
        return false;
    }

    private static boolean compare(Object a, Object b, String op)
    {
        int order;
        if (a instanceof BigDecimal || b instanceof BigDecimal)
        {
            BigDecimal x = number(a), y = number(b);
            if (x == null || y == null)
                return op.equals("!=");
            order = x.compareTo(y);
        }
        else if (a instanceof ISO8601Date && b instanceof ISO8601Date)
            order = ((ISO8601Date) a).compareTo((ISO8601Date) b);
        else
            order = a.toString().compareTo(b.toString());
        return switch (op)
        {
            case "=" -> order == 0;
            case "!=" -> order != 0;
            case "<" -> order < 0;
            case "<=" -> order <= 0;
            case ">" -> order > 0;
            default -> order >= 0;
        };
    }

    private static List<Object> arithmetic(List<Object> left, List<Object> right, String op)
    {
        BigDecimal x = left.isEmpty() ? null : number(atomize(left.get(0)));
        BigDecimal y = right.isEmpty() ? null : number(atomize(right.get(0)));
        if (x == null || y == null || (op.equals("div") && y.signum() == 0))
            return List.of();
        return List.of(switch (op)
        {
            case "+" -> x.add(y);
            case "-" -> x.subtract(y);
            case "*" -> x.multiply(y);
            default -> x.divide(y, MathContext.DECIMAL128);
        });
    }
}
