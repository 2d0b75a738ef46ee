/*
 * Checks that an element's href attribute names a businessCenters element somewhere in the same
 * document whose id attribute holds the same text. getInstance hands out one shared rule object.
 * Its validate method climbs from the checked object to the document root, searches every
 * businessCenters descendant from there, and compares each one's id with the href. A miss, or
 * anything thrown along the way, is reported to the validation manager as a failed rule error, and
 * validate then returns false.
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

public class Ref26Rule
    extends DefaultValidationRule
{
  /**
   * One shared rule object, built on the first getInstance call and returned by every later call.
   */
  private static ValidationRule instance;

  private Ref26Rule()
  {
    super();
    // validate prints this name in its debug line before each evaluation.
    this.setName("ref-26");
    this.setSeverity(ValidationSeverityEnum.ERROR);
  }

  public static ValidationRule getInstance()
  {
    if (instance == null)
    {
      instance = new Ref26Rule();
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
        "//businessCenters", true, false));
      List matches = xp.getList(obj);
      ComplexDataObject match;

      for (int i = 0; i < matches.size(); i++)
      {
        // Each search hit is a context wrapper, and getInstance yields the element whose id is
        // read.
        match = (ComplexDataObject) ((IOContext) matches.get(i)).getInstance();
        Id = null;
        if (match.getAttr("id") != null)
            Id = match.getAttr("id").toString();
        // This is an exact, case-sensitive text match: href "bc1" matches id "bc1" but not "BC1"
        // or " bc1".
        if (Id != null && href != null && Id.equals(href))
        {
          hasMatch = true;
        }
      }

      if (hasMatch)
      {
            return (true);
      }

      // Reached only when no id matched; after the event fires, control falls through to the final
      // return false.
      validationManager.fireValidationEvent(new ValidationEvent(object,
          dataComponent, parent, ValidationResultEnum.FAILED_RULE_ERROR,
          "ref-26 (Mandatory):    BusinessCentersReference href attribute " +
          "must have a corresponding BusinessCenters with an id attribute with " +
          "the same value."));
    }
    catch (Throwable t)
    {
      // Any failure, such as a cast error when object is not a ComplexDataObject, is reported with
      // the throwable instead of the text message.
      validationManager.fireValidationEvent(new ValidationEvent(object,
          dataComponent, parent, ValidationResultEnum.FAILED_RULE_ERROR, t));
    }

    return (false);
  }
}
