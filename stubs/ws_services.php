<?php
// Stand-in for the app's server script ws_services.php, which can't be had: it answers the actions
// that the app calls, from the users, form types and applications in data.json beside it.
// Start it with: php -S localhost:8080 -t stubs
// Changed state (submitted applications, uploads) lives outside the repo, in CPA_STATE_DIR or the
// system's temp folder; delete that folder to start again from data.json.

header('Content-Type: application/json');

$dir = getenv('CPA_STATE_DIR') ?: sys_get_temp_dir() . '/cpa-stub';
$stateFile = "$dir/state.json";
if (!is_dir("$dir/uploads")) {
    mkdir("$dir/uploads", 0777, true);
}
$state = json_decode(file_get_contents(is_file($stateFile) ? $stateFile : __DIR__ . '/data.json'), true);
$state += ['uploads' => []];

function answer($data)
{
    echo json_encode($data);
    exit;
}

function refuse($message)
{
    answer(['success' => '0', 'message' => $message]);
}

function save()
{
    global $state, $stateFile;
    file_put_contents($stateFile, json_encode($state, JSON_PRETTY_PRINT), LOCK_EX);
}

// The index of the application with this id (and owner, where one is given), or null.
function findApplication($id, $username = null)
{
    global $state;
    foreach ($state['applications'] as $i => $app) {
        if ($app['applicationid'] === (string)$id && ($username === null || $app['username'] === $username)) {
            return $i;
        }
    }
    return null;
}

// The rows of the user's applications in one status, each with only the fields that list shows;
// a row's category is that of the staff member whose application it is.
function rows($user, $status, $fields)
{
    global $state;
    $rows = [];
    foreach ($state['applications'] as $app) {
        if ($app['username'] === $user['username'] && $app['status'] === $status) {
            $app['categoryid'] = $user['categoryid'];
            $rows[] = array_intersect_key($app, array_flip($fields));
        }
    }
    return $rows;
}

$action = $_GET['action'] ?? '';

// The multipart uploads carry the application, the form type and the file, and no credentials.
if ($action === 'uploaddocument' || $action === 'uploaftnrddocument') {
    $appId = $_POST['applicationid'] ?? '';
    $formTypeId = $_POST['formtypeid'] ?? '';
    if (findApplication($appId) === null) {
        refuse('Unknown application');
    }
    if (!in_array($formTypeId, array_column($state['formtypes'], 'formtypeid'), true)) {
        refuse('Unknown form type');
    }
    $file = $_FILES['image'] ?? null;
    if ($file === null || $file['error'] !== UPLOAD_ERR_OK) {
        refuse('No file uploaded');
    }
    $imageId = (string)(count($state['uploads']) + 1);
    $stored = "$dir/uploads/$imageId-" . basename($file['name']);
    move_uploaded_file($file['tmp_name'], $stored);
    $state['uploads'][] = ['imageId' => $imageId, 'action' => $action, 'applicationid' => $appId,
        'formtypeid' => $formTypeId, 'file' => $stored];
    save();
    answer(['success' => '1', 'message' => 'Document Uploaded Successfully', 'imageId' => $imageId]);
}

$request = json_decode(file_get_contents('php://input'), true) ?: [];
$username = (string)($request['username'] ?? '');
$user = null;
foreach ($state['users'] as $candidate) {
    if ($candidate['username'] === $username && $candidate['password'] === (string)($request['password'] ?? '')) {
        $user = $candidate;
    }
}
if ($user === null) {
    refuse('Invalid username or password');
}

$detail = ['lsno', 'applicantname', 'applicationno', 'recivecedtime', 'filerecivecedate', 'applicationuniqueid'];
$lists = [
    'pendingdocumentlist' => ['pendingdocument', 'pendingdocumentdata', ['categoryid', 'applicationno', 'applicationid', 'lsno']],
    'pendingaaplicationlist' => ['pendingapplication', 'pendingapplicationdata', ['lsno', 'applicationno', 'recivecedtime', 'filerecivecedate', 'applicationuniqueid']],
    'inprocesslist' => ['inprocess', 'inprocessdata', $detail],
    'processedlist' => ['processed', 'processeddata', $detail],
    'queryresolvedlist' => ['queryresolved', 'queryresolveddata', $detail],
    'rejectedapplicationlist' => ['rejected', 'rejecteddata', ['recivecedtime', 'filerecivecedate', 'applicationuniqueid']],
];

if ($action === 'login') {
    answer(['success' => '1', 'message' => 'Login Successful', 'categoryid' => $user['categoryid']]);
}
if (isset($lists[$action])) {
    [$status, $key, $fields] = $lists[$action];
    answer(['success' => '1', $key => rows($user, $status, $fields)]);
}

$index = findApplication($request['applicationid'] ?? '', $username);
if ($action === 'submitdocument') {
    if ($index === null || $state['applications'][$index]['status'] !== 'pendingdocument') {
        refuse('No pending document application with this id');
    }
    $state['applications'][$index]['status'] = 'pendingapplication';
    save();
    answer(['success' => '1', 'message' => 'Document Submitted Successfully']);
}
if ($action === 'formtypelist') {
    if ($index === null) {
        refuse('Unknown application');
    }
    answer(['success' => '1', 'message' => 'Form types', 'forms' => $state['formtypes']]);
}
refuse('Unknown action');
