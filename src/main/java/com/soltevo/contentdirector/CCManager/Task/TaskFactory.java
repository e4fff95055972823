package com.soltevo.contentdirector.CCManager.Task;

import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;

/**
 * Factory to generate assignment objects on demand. This takes the assignment
 * typeId and creates the object that services it
 *
 */
public class TaskFactory 
{
	public static Task create( Assignment a ) throws Exception
	{
		// Each type id maps to exactly one task class. Types 107 and 123 are known but rejected,
		// and any unlisted id is rejected as unknown.
		int type = a.getAssignmentTypeId();
		
		switch( type ) {
			case 100:
				return new TaskPublish( a );
			case 101:
				return new TaskReplicate( a );
			case 102:
				return new TaskSynchronize( a );
			case 103:

				return new TaskRollback( a );
				
			case 104:
				return new TaskRestore( a );
			case 106:
			    return new TaskAbort( a );
			    
			case 109 :
			case 113 :
				return new TaskCheckPoint( a );
				
			case 108 :
				return new TaskDeleteJob( a );

			case 107 :
			case 123 :
				throw new Exception( "Assignment type UNIMPLEMENTED" );
			
			// All three content-group types share one class; it picks its action from the type id.
			case 110:
			case 111:
			case 112:
				return new TaskCreateCG( a );

			case 118 :
			case 119 :				 
			case 120 :				 
                return new TaskConfigProxy( a );
                
			case 121:				 
                return new TaskRecreateProxy( a );

			case 122:
                return new TaskConfigCache( a );
                
            case 124:
                return new TaskRepush( a );

            case 125:
                return new TaskPrefetch( a );
                
            case 126:
                return new TaskUpdate( a );
                
			default:
				throw new Exception( "Assignment type UNKNOWN" );
		}
	}
}
