/*
 * Stand-in for the runtime's ValidationManager, which no registry serves. The caller binds rules
 * to element names and gives the coding-scheme domains it knows; validateByEvents walks a tree,
 * runs the predicates and then the rules bound to each element, and keeps the events fired.
 */
package biz.c24.io.api.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class ValidationManager
{
    private static final Logger LOG = Logger.getLogger(ValidationManager.class);

    private final Map<XPathStatement, IOXPath> xpaths = new HashMap<>();
    private final Map<String, Set<String>> domains = new HashMap<>();
    private final Map<String, List<ValidationRule>> rules = new HashMap<>();
    private final List<ValidationEvent> events = new ArrayList<>();
    // The predicate codes recorded on each element, with their results.
    private final Map<ComplexDataObject, Map<String, Boolean>> recorded = new HashMap<>();

    public Logger getLog()
    {
        return LOG;
    }

    public IOXPath getCachedXPath(XPathStatement statement) throws IOXPathException
    {
        IOXPath xpath = xpaths.get(statement);
        if (xpath == null)
        {
            xpath = new IOXPath(statement.toString());
            xpaths.put(statement, xpath);
        }
        return xpath;
    }

    public void fireValidationEvent(ValidationEvent event)
    {
        events.add(event);
    }

    public List<ValidationEvent> getEvents()
    {
        return events;
    }

    public void addDomain(String schemeUri, String... codes)
    {
        domains.computeIfAbsent(schemeUri, k -> new LinkedHashSet<>()).addAll(List.of(codes));
    }

    Set<String> getDomain(String schemeUri)
    {
        return domains.get(schemeUri);
    }

    public void addValidationRule(String elementName, ValidationRule rule)
    {
        rules.computeIfAbsent(elementName, k -> new ArrayList<>()).add(rule);
    }

    /** Validates root and every element under it, depth first; true when no rule failed. */
    public boolean validateByEvents(ComplexDataObject root) throws ValidationException
    {
        boolean valid = true;
        List<ValidationRule> bound = rules.getOrDefault(root.getName(), List.of());
        Map<String, Boolean> codes = new LinkedHashMap<>();
        recorded.put(root, codes);
        for (ValidationRule rule : bound)
            if (rule.getPredicateCode() != null && holds(root, rule))
                codes.put(rule.getPredicateCode(), rule.validate(root, null, root.getParent(), this));
        for (ValidationRule rule : bound)
            if (rule.getPredicateCode() == null && holds(root, rule))
                valid &= rule.validate(root, null, root.getParent(), this);
        for (ComplexDataObject child : root.getChildren())
            valid &= validateByEvents(child);
        recorded.remove(root);
        return valid;
    }

    /** Whether every code the rule depends on holds at the nearest element that recorded it. */
    private boolean holds(ComplexDataObject element, ValidationRule rule)
    {
        for (String code : rule.getDependentPredicateCodes())
        {
            Boolean result = null;
            for (ComplexDataObject e = element; e != null && result == null; e = e.getParent())
                result = recorded.getOrDefault(e, Map.of()).get(code);
            if (!Boolean.TRUE.equals(result))
                return false;
        }
        return true;
    }
}
