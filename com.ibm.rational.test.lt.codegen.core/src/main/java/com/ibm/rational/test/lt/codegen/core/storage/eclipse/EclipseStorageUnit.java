/*
 * Backs a storage unit with a workspace IFile. init must run first: it stores the file after
 * checking that its project-relative path converts to a URL. create makes any missing parent
 * folders and then an empty file, and it refuses long paths on Windows. setContents replaces the
 * file's bytes, and save marks the file local. Workspace CoreExceptions are logged and rethrown as
 * StorageException, while a disk location that cannot become a URL raises IllegalStateException.
 */
package com.ibm.rational.test.lt.codegen.core.storage.eclipse;

import com.ibm.rational.test.lt.codegen.core.CodegenPlugin;
import com.ibm.rational.test.lt.codegen.core.config.InitializationException;
import com.ibm.rational.test.lt.codegen.core.storage.IStorageUnit;
import com.ibm.rational.test.lt.codegen.core.storage.StorageException;
import com.ibm.rational.test.lt.core.logging.IPDLog;

import java.io.ByteArrayInputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

public class EclipseStorageUnit implements IStorageUnit {

	private static IPDLog log = CodegenPlugin.getInstance().getCodegenLog();
	private static CodegenPlugin codegenPlugin = CodegenPlugin.getInstance();
	/**
	 * Set by init; every other method dereferences it, so init must be called before any of them.
	 */
	private IFile ifile;
	
	public EclipseStorageUnit() {
		super();
	}

	@Override
	public void init(Object initData) throws InitializationException {
		// A null initData also fails this instanceof test, so it is rejected with the same
		// message.
		if (!(initData instanceof IFile)) {
			String msg = log.prepareMessage(
					codegenPlugin,
					"RPTA0180E_INIT_DATA_MUST_BE",
					69,
					new String[] { IFile.class.getName() });
			throw new InitializationException (msg);
		}
		ifile = (IFile) initData;
		
		// check to see that the file path is valid
		try {
			// The URL is discarded; this only checks that the path converts, so a bad path fails
			// here rather than later.
			ifile.getProjectRelativePath().toFile().toURL();
		}
		catch (MalformedURLException e) {
			String msg = log.prepareMessage(
					codegenPlugin,
					"RPTA0107E_CANNOT_CREATE_URL_FOR_FILE",
					69,
					new String[] { ifile.getProjectRelativePath().toString() });
			throw new InitializationException(msg, e);
		}
	}
	
	@Override
	public void create() throws StorageException {
		try {
			// ensure that the intermediate directories exist
			createIntermediatePaths(ifile);
			// on Windows, refuse absolute paths longer than 200 characters
			String path = ifile.getLocation().toString();
			int pathLength = path.length();
			boolean tooLong=false;
			// The limit applies only on Windows; elsewhere tooLong stays false. A 201-character
			// location is refused, while one of exactly 200 passes.
			if (Platform.getOS().equals(Platform.OS_WIN32))
				tooLong=pathLength > 200;
			
			if (tooLong) {
				// The message is both logged and thrown, so the log and the caller each see the
				// offending path.
				CodegenPlugin.getInstance().getCodegenLog().log(
						codegenPlugin,
						"RPTA0355E_COULD_NOT_CREATE_FILE",
						69,
						new String[] { path });
				String msg = log.prepareMessage(codegenPlugin,
						"RPTA0355E_COULD_NOT_CREATE_FILE",
						69,
						new String[] { path });		
				
				throw new StorageException(msg);
			}
			// Runs after createIntermediatePaths so the parent folders are present; null contents
			// give an empty file, and force is true.
			ifile.create(null, true, null);
		}
		
		catch (CoreException e) {
			
			CodegenPlugin.getInstance().getCodegenLog().log(
					codegenPlugin,
					"RPTA0355E_COULD_NOT_CREATE_FILE",
					69,
					new String[] { ifile.getLocation().toString() }, 
					e);
			
			throw new StorageException(e);
		}
	}

	@Override
	public boolean exists() {
		return ifile.exists();
	}

	@Override
	public URL getLocation() {
		URL url = null;
		
		try {
			// Built from the file's disk location.
			url = ifile.getLocation().toFile().toURL();
		}
		catch (MalformedURLException e) {
			String msg = log.prepareMessage(
					codegenPlugin,
					"RPTA0356E_CANNOT_CREATE_URL_FOR_FILE",
					69,
					new String[] { ifile.getProjectRelativePath().toString() });
			// getLocation declares no checked exception, so a conversion failure surfaces as this
			// unchecked exception.
			throw new IllegalStateException(msg);
		}
		
		return url;
	}

	@Override
	public void save() throws StorageException {
		try {
			// Only marks the file and its children local; writing bytes is left to setContents.
			ifile.setLocal(true, IResource.DEPTH_INFINITE, null);
		} catch (CoreException e) {
			CodegenPlugin.getInstance().getCodegenLog().log(
					codegenPlugin,
					"RPTA0142E_COULD_NOT_MAKE_FILE_LOCAL",
					69,
					new String[] { ifile.getLocation().toString() }, 
					e);
			throw new StorageException(e);
		}
	}
	
	@Override
	public void setContents(byte[] contents) throws StorageException {
		try {
			ByteArrayInputStream is = new ByteArrayInputStream(contents);
			// IFile.setContents needs an existing file, so create must come first for a new unit;
			// force is true and no local history is kept.
			ifile.setContents(is, true, false, null);
		}
		catch (CoreException e) {
			CodegenPlugin.getInstance().getCodegenLog().log(
					codegenPlugin,
					"RPTA0152E_COULD_NOT_SAVE_FILE",
					69,
					new String[] { ifile.getLocation().toString() }, 
					e);
			throw new StorageException(e);
		}
	}
	
	/**
	 * Creates each missing folder along the file's full path, parents before children. For
	 * /proj/a/b/f.txt the segments are proj, a, b and f.txt, so the loop runs for idx 1 and 2 and
	 * creates a/ and then a/b/ relative to the project.
	 */
	protected void createIntermediatePaths(IFile resultFile) throws CoreException {
		IProject project = resultFile.getProject();
		// Folders cannot be created in a closed project, so the project is opened first.
		project.open(null);

		IPath resultPath = resultFile.getFullPath();
		StringBuffer pathBuf = new StringBuffer();
		// folders start 1 ahead of the resource itself and go to 1 before the end file. 
		// The last element is the file name; see IPath
		for (int idx=1; idx<resultPath.segmentCount()-1; idx++) {
			// pathBuf grows by one segment on each pass, so each folder path includes all of its
			// parents.
			pathBuf.append(resultPath.segment(idx));
			pathBuf.append("/");
			IPath intermPath = new Path(pathBuf.toString());
			IFolder intermFldr = project.getFolder(intermPath);
			if (!intermFldr.exists()) {
				intermFldr.create(true, true, null);
			}
		}
	}
}
