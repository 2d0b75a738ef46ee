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
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Level;

/**
 * Logs an error if the href attribute of <tt>cashSettlement.cashSettlementValuationDate.dateRelativeTo</tt> is not equal to the id of one or more <tt>mandatoryEarlyTerminationDate</tt> element(s).
 */
public class Ref38Rule extends DefaultValidationRule
{
	private static ValidationRule instance;

	private Ref38Rule()
	{
		super();
		setName("ref-38");
		setSeverity(ValidationSeverityEnum.ERROR);
	}
	
	public static ValidationRule getInstance()
	{
		if (instance == null) {
			instance = new Ref38Rule();
		}
		return instance;
	}

	/**
	 * Needs no href on the validated object and does not climb to the top node. Both searches run
	 * from the object passed in.
	 */
	public boolean validate(Object object, DataComponent component, ComplexDataObject context, ValidationManager manager) throws ValidationException 
	{
		
		if (manager.getLog().isEnabledFor(Level.DEBUG)) manager.getLog().debug(getName()+": Evaluating java rule");
		
		try
		{
			
			ComplexDataObject obj = (ComplexDataObject) object;

			List matches;
			
//			find all href values of the cashSettlementValuationDate dateRelativeTo elements
			List hrefValues = new ArrayList();
			// These hrefs are gathered before the early exit below, but they only matter when at
			// least one mandatoryEarlyTerminationDate exists.
			IOXPath xp = manager.getCachedXPath(new XPathStatement("//cashSettlement/cashSettlementValuationDate/dateRelativeTo", true, false));
			matches = xp.getList(obj);
			for (int i=0; i<matches.size(); i++){
				final ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
				// A dateRelativeTo without an href adds nothing, so it can never cause a failure.
				if (match.getAttr("href")!=null){
					hrefValues.add(match.getAttr("href").toString());
				}
			}
			
			
//			find all id values of the mandatoryEarlyTermination date elements.  
			xp = manager.getCachedXPath(new XPathStatement("//mandatoryEarlyTerminationDate", true, false));
			matches = xp.getList(obj);

//			if there are no mandatoryEarlyTermination elements, then the trade is not a mandatoryEarlyTermination        
			if (matches.size()==0){
				// With no mandatoryEarlyTerminationDate found, the rule passes whatever hrefs were
				// collected.
				return true;
			}
			
//			the dateRelativeTo href list should be empty or relate to the id of the mandatoryEarlyTerminationDate elements.  Remove all found ids from the href list.
			for (int i=0; i<matches.size(); i++){
				final ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
				if (match.getAttr("id")!=null){
					// Each id cancels every href equal to it.
					hrefValues.removeAll(Collections.singleton(match.getAttr("id").toString()));
				}
			}
			
			// Any href still left points at no mandatoryEarlyTerminationDate id.
			if (hrefValues.size()>0){
				manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, "ref-38 (Mandatory):   MandatoryEarlyTermination (complex type) /cashSettlement/cashSettlementValuationDate/dateRelativeTo  href attribute must be equal to the id attribute of an element mandatoryEarlyTerminationDate."));
				return false;
			}
			return true;
		}
		catch (Throwable t)
		{
			// Any Throwable becomes a failed-rule event carrying the exception, and the rule
			// returns false.
			manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, t));
			return false;
		}
	}
}
