/*
 * Checks that the accounts selected by the cached XPath /account from the validated object have
 * unique identifiers. For each account, the pair of accountIdScheme and accountId content is built
 * and compared against the pairs of earlier accounts. The first repeat fires one FAILED_RULE_ERROR
 * event and returns false. Any exception becomes an event carrying the throwable, which also
 * returns false. Account names play no part in the check.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Level;

public class Shared19Rule extends DefaultValidationRule
{
  private static ValidationRule instance;

  /**
   * Only a name and a severity are set; validate carries the whole check.
   */
  private Shared19Rule()
  {
    // Set up rule...
    setName("shared-19");
    setSeverity(ValidationSeverityEnum.ERROR);
  }

  public static ValidationRule getInstance()
  {
      if(instance == null)
          instance = new Shared19Rule();
      return instance;
  }

  public boolean validate(Object object, DataComponent component,ComplexDataObject context,
    ValidationManager manager) throws ValidationException
  {
    // This is our main run method...
    if(manager.getLog().isEnabledFor(Level.DEBUG))
    {
        // Ensure that log messages are always labelled with the current rule name...
        manager.getLog().debug(getName() + ": Evaluating java rule");
    }

    try
    {
        ComplexDataObject message = (ComplexDataObject)object;
        
        IOXPath xp = manager.getCachedXPath(new XPathStatement("/account", true, false));
        // Each entry in the list is an IOContext, which is unwrapped below to reach the account
        // object.
        List accounts = xp.getList(message);
        
        // Holds the id pairs already seen; contains() scans the list linearly for each new
        // account.
        List combinationList = new ArrayList();
        
        for(int j=0;j<accounts.size();j++)
        {
        	ComplexDataObject account = (ComplexDataObject)((IOContext)accounts.get(j)).getInstance();
        	
        	// If getElement returns null here, the attribute test below throws, and the catch
        	// block reports the exception and returns false.
        	ComplexDataObject accountId = (ComplexDataObject)account.getElement("accountId");
        	
        	// Store current attribute
        	String accountIdScheme = (accountId.isAttrPresent("accountIdScheme") ? accountId.getAttr("accountIdScheme").toString() : null);
        	// With no scheme attribute, accountIdScheme stays null. Two accounts with id 12 and no
        	// scheme therefore clash, while 12 with scheme S and 12 with no scheme do not.
        	String accountIdContent = accountId.getContent().toString();
        	
        	// The scheme and the id are kept apart, so scheme "x" with id "12" and scheme "x1" with
        	// id "2" are different accounts.
        	List combination = Arrays.asList(accountIdScheme, accountIdContent);
        	
        	// List.equals compares scheme and id element by element. Example: (S, 12) followed by
        	// (S, 12) fails on the second account.
        	if(combinationList.contains(combination))
        	{
                 // Add a new validation event into the main validation manager
                   manager.fireValidationEvent
                           (
                             new ValidationEvent
                               (
                                 object, component, context,
                                 ValidationResultEnum.FAILED_RULE_ERROR,
                                 "shared-19 (Mandatory):    Each account/accountId must be unique."
                               )
                           );    	  
                   // The method returns at the first duplicate, so further repeats in the same
                   // object are not reported.
                   return false;
        	}
        	else
        	{
        		// Only pairs not seen before are recorded here.
        		combinationList.add(combination);
        	}
        }
    }
    catch(Throwable t)
    {
      /*****************************************************/
      /* ERROR HANDLER                                     */
      /*****************************************************/

      // Add a new validation event into the main validation manager
      manager.fireValidationEvent
      (
        new ValidationEvent
        (
          object, component, context,
          ValidationResultEnum.FAILED_RULE_ERROR,
          t
        )
      );
      // Any Throwable, including a failed cast of object or of a list entry, is reported as an
      // event instead of propagating.
      return false;
    }

    // This point is reached when every pair is distinct, including when /account selects no
    // accounts.
    return true;
  }
}
