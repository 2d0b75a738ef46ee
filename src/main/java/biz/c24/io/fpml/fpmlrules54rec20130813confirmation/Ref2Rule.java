/*
 * Checks that an element's href attribute equals the id of some fixedRate element in the same
 * document. validate returns true when href is absent. Otherwise it walks up to the root, searches
 * all fixedRate descendants, and breaks on the first matching id. A miss, or any thrown error,
 * fires a failed rule error event and yields false. getInstance provides one shared rule instance.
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

public class Ref2Rule
    extends DefaultValidationRule
{
  /**
   * Built on the first getInstance call and reused on all later calls.
   */
  private static ValidationRule instance;

  private Ref2Rule()
  {
    super();
    this.setName("ref-2");
    this.setSeverity(ValidationSeverityEnum.ERROR);
  }

  public static ValidationRule getInstance()
  {
    if (instance == null)
    {
      instance = new Ref2Rule();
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
      if (obj.getAttr("href") != null)
      {
        href = obj.getAttr("href").toString();

        // get the root
        while (obj.getParent() != null)
        {
          obj = obj.getParent();
        }

        // get the id attribute value from the root
        IOXPath xp = validationManager.getCachedXPath(new XPathStatement(
          "//fixedRate", true, false));
        List matches = xp.getList(obj);
        ComplexDataObject match;

        // The loop breaks on the first fixedRate whose id matches, so later hits are skipped.
        for (int i = 0; i < matches.size(); i++)
        {
          match = (ComplexDataObject) ((IOContext) matches.get(i)).getInstance();
          Id = null;
          if (match.getAttr("id") != null)
              Id = match.getAttr("id").toString();
          // The id must equal href exactly, case included: href "fr1" does not match id "FR1".
          if (Id != null && href != null && Id.equals(href))
          {
            hasMatch = true;
            break;
          }
        }

        // No fixedRate carried a matching id, so the error event is fired and false is returned.
        if (!hasMatch)
        {
          validationManager.fireValidationEvent(new ValidationEvent(object,
              dataComponent, parent, ValidationResultEnum.FAILED_RULE_ERROR,
              "ref-2 (Mandatory):    FixedRateReference href attribute must " +
              "have a corresponding FixedRate with an id attribute with the same value."));
          return (false);
        }
      }

      // Reached when href is absent or a fixedRate matched.
      return (true);
    }
    catch (Throwable t)
    {
      // Any throwable, such as a cast failure on object or on a search hit, is reported with the
      // throwable rather than the text message.
      validationManager.fireValidationEvent(new ValidationEvent(object,
          dataComponent, parent, ValidationResultEnum.FAILED_RULE_ERROR, t));
    }

    return (false);
  }
}
