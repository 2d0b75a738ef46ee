/*
 * Checks that an element's href attribute equals the id of an account element somewhere in the
 * same document, and passes when href is missing. getInstance returns one shared instance named
 * ref-25 with ERROR severity. validate moves up to the top ancestor, lists every account through
 * an XPath from the manager, and looks for an id identical to the href. Finding none fires one
 * failed-rule event with a fixed message and returns false, and any throwable in the check is
 * reported as a failed-rule event carrying it.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.ValidationResultEnum;
import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.DataComponent;
import biz.c24.io.api.data.DefaultValidationRule;
import biz.c24.io.api.data.IOContext;
import biz.c24.io.api.data.IOXPath;
import biz.c24.io.api.data.ValidationEvent;
import biz.c24.io.api.data.ValidationException;
import biz.c24.io.api.data.ValidationManager;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

import java.util.List;

import org.apache.log4j.Level;

public class Ref25Rule
    extends DefaultValidationRule
{
    private static ValidationRule instance = null;

    /**
     * Private; the rule exists only as the instance getInstance creates.
     */
    private Ref25Rule()
    {
        setName("ref-25");
        setSeverity(ValidationSeverityEnum.ERROR);
    }

    public static ValidationRule getInstance()
    {
        if (instance == null)
            instance = new Ref25Rule();
        return instance;
    }

    public boolean validate(final Object object, final DataComponent component, final ComplexDataObject context, final ValidationManager manager) throws ValidationException
    {
        if (manager.getLog().isEnabledFor(Level.DEBUG))
            manager.getLog().debug(getName() + ": Evaluating java rule");
        try
        {
            ComplexDataObject obj = (ComplexDataObject)object;
            String href = null;
            boolean hasMatch = false;
            // No href means no reference to check, so the element passes at once.
            if (obj.getAttr("href") == null)
                return true;
            href = obj.getAttr("href").toString();
            // Find the root document of this context.
            while (obj.getParent() != null)
                obj = obj.getParent();

            // Searching from the top ancestor lets an account in any part of the document resolve
            // the href.
            IOXPath xp = manager.getCachedXPath(new XPathStatement("//account", true, false));
            List matches = xp.getList(obj);
            for(int i = 0; i < matches.size(); i++)
            {
                ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
                String Id = null;
                if (match.getAttr("id") != null)
                    Id = match.getAttr("id").toString();
                // Example: href "ACC9" passes if some account has id "ACC9"; accounts without an
                // id, or with "acc9", do not count.
                if ((Id != null) && (href != null) && (Id).equals(href))
                    hasMatch = true;
            }
            if (hasMatch)
                return true;

            manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, "ref-25 (Mandatory):    AccountReference href attribute must have a corresponding Account with an id attribute with the same value."));
            return false;
        }
        catch (Throwable t)
        {
            manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, t));
            return false;
        }
    }
}
