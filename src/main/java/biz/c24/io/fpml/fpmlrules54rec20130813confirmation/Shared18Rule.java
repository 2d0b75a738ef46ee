/*
 * Checks that the parties selected by the cached XPath /party from the validated object are
 * unique. For each party, the pair of partyIdScheme and partyId content is compared with those of
 * earlier parties, and so is partyName when present. The first repeat fires one FAILED_RULE_ERROR
 * event and returns false. Any exception on the way becomes an event carrying the throwable, which
 * also returns false.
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

public class Shared18Rule extends DefaultValidationRule
{
  private static ValidationRule instance;

  /**
   * No selector or statement is set here; the whole check lives in validate.
   */
  private Shared18Rule()
  {
    // Set up rule...
    setName("shared-18");
    setSeverity(ValidationSeverityEnum.ERROR);
  }

  public static ValidationRule getInstance()
  {
      if(instance == null)
          instance = new Shared18Rule();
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
        
        IOXPath xp = manager.getCachedXPath(new XPathStatement("/party", true, false));
        // Each entry in the list is an IOContext, which is unwrapped below to reach the party
        // object itself.
        List parties = xp.getList(message);
        
        // Holds the id pairs and names of earlier parties in document order. Each contains() call
        // scans these lists linearly.
        List combinationList = new ArrayList();
        List nameList = new ArrayList();
        
        for(int j=0;j<parties.size();j++)
        {
        	ComplexDataObject party = (ComplexDataObject)((IOContext)parties.get(j)).getInstance();
        	
        	// If getElement returns null here, the isAttrPresent call below throws, and the catch
        	// block reports the exception and returns false.
        	ComplexDataObject partyId = (ComplexDataObject)party.getElement("partyId");
        	ComplexDataObject partyNameCDO = (ComplexDataObject)party.getElement("partyName");
        	
        	// partyName stays null when the party has no partyName element. Null names are still
        	// appended to nameList but are never looked up, so any number of unnamed parties pass.
        	String partyName = null;
        	if(partyNameCDO != null)
        	{
        		partyName = partyNameCDO.getContent().toString();
        	}
        	
        	// Store current attribute
        	String partyIdScheme = (partyId.isAttrPresent("partyIdScheme") ? partyId.getAttr("partyIdScheme").toString() : null);
        	// When the scheme attribute is absent, partyIdScheme stays null. Two parties with id
        	// A1 and no scheme therefore clash, while A1 with scheme S and A1 with no scheme do
        	// not.
        	String partyIdContent = partyId.getContent().toString();
        	
        	// The scheme and the id are kept apart, so scheme "ab" with id "c" and scheme "a" with
        	// id "bc" are different parties.
        	List combination = Arrays.asList(partyIdScheme, partyIdContent);
        	
        	// List.equals compares the pairs element by element. Example: parties (S, 1, Bank) and
        	// (S, 2, Bank) have different pairs, but the name Bank repeats, so the second party
        	// fails.
        	if(combinationList.contains(combination) || (partyName != null && nameList.contains(partyName)))
        	{
                 // Add a new validation event into the main validation manager
                   manager.fireValidationEvent
                           (
                             new ValidationEvent
                               (
                                 object, component, context,
                                 ValidationResultEnum.FAILED_RULE_ERROR,
                                 "shared-18 (Mandatory):    Both a party's name and a party Id must be unique. The partyIdScheme is part of the partyId uniqueness check."
                               )
                           );    	  
                   // The method returns at the first duplicate, so only one event is fired per
                   // call and it does not say which party repeated.
                   return false;
        	}
        	else
        	{
        		// This branch is reached only when both the pair and the name are new.
        		combinationList.add(combination);
        		nameList.add(partyName);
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
      // This also catches a ClassCastException when object or a list entry is not of the expected
      // type.
      return false;
    }

    // This point is reached when no party repeats, including when /party selects nothing.
    return true;
  }
}
