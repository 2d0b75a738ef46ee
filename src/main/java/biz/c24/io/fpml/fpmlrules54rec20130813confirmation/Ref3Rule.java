/*
 * Checks that a protection-terms reference's href attribute names the id of some protectionTerms
 * element anywhere in the document. validate passes when href is absent; otherwise it climbs to
 * the root, lists every protectionTerms element, and stops at the first whose id string equals
 * href. A missing target or any thrown error fires a FAILED_RULE_ERROR event and returns false.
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

/**
 * Logs an error if <tt>protectionTermsReference</tt> <tt>href</tt> attribute must have a corresponding <tt>protectionTerms</tt> with an <tt>id</tt> attribute with the same value.
 */
public class Ref3Rule extends DefaultValidationRule
{
	/**
	 * Lazily created shared instance returned by getInstance.
	 */
	private static ValidationRule instance;

	private Ref3Rule()
	{
		super();
		// Name reported in events and debug logging.
		setName("ref-3");
		setSeverity(ValidationSeverityEnum.ERROR);
	}
	
	public static ValidationRule getInstance()
	{
		if (instance == null) {
			instance = new Ref3Rule();
		}
		return instance;
	}

	public boolean validate(Object object, DataComponent component, ComplexDataObject context, ValidationManager manager) throws ValidationException 
	{
		
		if (manager.getLog().isEnabledFor(Level.DEBUG)) manager.getLog().debug(getName()+": Evaluating java rule");
		
		try
		{
			
			ComplexDataObject obj = (ComplexDataObject) object;
			
			String href = null;
			List matches;
			boolean hasMatch = false;
			
//			is href set?  If not, rule is satisfied.
			if (obj.getAttr("href")==null){
				// Without an href there is no reference to resolve, so the rule passes.
				return true;
			}
			href = obj.getAttr("href").toString();

//			find the root node
			while (obj.getParent()!=null){
				// Climbing until getParent is null makes the search below span the whole document.
				obj = obj.getParent();
			}
			// Example: href "pt1" passes only if some protectionTerms element has an id of exactly
			// "pt1"; "PT1" does not match.
			IOXPath xp = manager.getCachedXPath(new XPathStatement("//protectionTerms", true, false));
			matches = xp.getList(obj);
			for (int i=0; i<matches.size(); i++){
				final ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
				String Id = null;
				if (match.getAttr("id")!=null){
					Id = match.getAttr("id").toString();
				}
				if (Id!=null && href!=null){
					if (Id.equals(href)){
						hasMatch = true;
						break;
					}
				}
			}
			if (!hasMatch){
				// Reported against the original referencing object, since obj now points at the
				// root.
				manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, "ref-3 (Mandatory):    ProtectionTermsReference href attribute must have a corresponding ProtectionTerms with an id attribute with the same value."));
				return false;
			}
			return true;
		}
		catch (Throwable t)
		{
			// Any throwable is reported as a rule error with the throwable attached, and false is
			// returned.
			manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, t));
			return false;
		}
	}
}
