/*
 * Checks that an element's href attribute equals the id of some PricingStructure element in the
 * same document. getInstance hands out one shared rule object. Its validate method returns true
 * when href is absent. Otherwise it climbs to the root, compares the id of every PricingStructure
 * descendant with the href, and returns true on a match. A miss, or anything thrown, is reported
 * as a failed rule error, and validate then returns false.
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

public class Ref30Rule
    extends DefaultValidationRule
{
  /**
   * Built on the first getInstance call and returned by every later call.
   */
  private static ValidationRule instance;

  private Ref30Rule()
  {
    super();
    this.setName("ref-30");
    this.setSeverity(ValidationSeverityEnum.ERROR);
  }

  public static ValidationRule getInstance()
  {
    if (instance == null)
    {
      instance = new Ref30Rule();
    }

    return instance;
  }

  public boolean validate(Object object, DataComponent dataComponent,
                          ComplexDataObject parent,
                          ValidationManager validationManager)
    throws ValidationException
  {
    if (validationManager.getLog().isEnabledFor(Level.DEBUG))
    {
      validationManager.getLog().debug(this.getName() +
          ": Evaluating java rule");
    }

    try
    {
      ComplexDataObject obj = (ComplexDataObject) object;
      String href = null;
      String Id = null;
      boolean hasMatch = false;
      // get the href value from the current object
      if (obj.getAttr("href") == null)
      {
            return (true);
      }
      href = obj.getAttr("href").toString();

      // get the root
      while (obj.getParent() != null)
      {
        obj = obj.getParent();
      }

      // get the id attribute value from the root
      IOXPath xp = validationManager.getCachedXPath(new XPathStatement(
        "//PricingStructure", true, false));
      List matches = xp.getList(obj);
      ComplexDataObject match;

      for (int i = 0; i < matches.size(); i++)
      {
        match = (ComplexDataObject) ((IOContext) matches.get(i)).getInstance();
        Id = null;
        if (match.getAttr("id") != null)
            Id = match.getAttr("id").toString();
        // Exact text match: href "ps1" matches id "ps1" but not "PS1".
        if (Id != null && href != null && Id.equals(href))
        {
          hasMatch = true;
        }
      }

      if (hasMatch)
      {
            return (true);
      }

      // Reached only when no id matched; after the event fires, control falls through to return
      // false.
      validationManager.fireValidationEvent(new ValidationEvent(object,
          dataComponent, parent, ValidationResultEnum.FAILED_RULE_ERROR,
          "ref-30 (Mandatory):    Payment href attribute must have a " +
          "corresponding PricingStructure with an id attribute with the same value."));
    }
    catch (Throwable t)
    {
      // A cast failure on object or on a search hit, or any other throwable, is reported here with
      // the throwable attached.
      validationManager.fireValidationEvent(new ValidationEvent(object,
          dataComponent, parent, ValidationResultEnum.FAILED_RULE_ERROR, t));
    }

    return (false);
  }
}
